package com.miretor.gomeet.contract;

import static com.miretor.gomeet.AppDriver.next;
import static com.miretor.gomeet.AppDriver.tap;
import static com.miretor.gomeet.AppDriver.text;
import static com.miretor.gomeet.AppDriver.waitFor;
import static com.miretor.gomeet.contract.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.miretor.gomeet.AppTestRunner;
import com.miretor.gomeet.R;
import com.miretor.gomeet.activity.contract.ContractManagerActivity;
import com.miretor.gomeet.activity.contract.ShowContractInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import server.Store;

/** C1-C4: electronic contracts, from the 应用 tab's 电子合同 tile and the 消息 tab's 待签订合同 row. */
@RunWith(AppTestRunner.class)
public class ContractJobsTest {

    static Activity contracts() {
        Activity home = Screens.home();
        Screens.tab(home, 1);
        row(home, "电子合同");
        return next(ContractManagerActivity.class);
    }

    @Test
    public void c2_openAPendingContractAndCancelIt() {
        row(contracts(), "待签订分包合同");
        row(next(), "滨江花园一期");
        row(next(), "张建国");
        Activity workers = next();
        row(workers, "赵大");
        Activity contract = next(ShowContractInformationActivity.class);
        waitFor(() -> text(contract).contains("工人未签署"));
        assertTrue(text(contract), text(contract).contains("华建劳务有限公司"));
        tap(contract, R.id.cancel_contract);
        tap(contract, "确认");
        waitFor(() -> "4".equals(Store.first("contract", "contractId", "9105").get("contractStatus").getAsString()));
    }
}
