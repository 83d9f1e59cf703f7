package com.landicorp.android.eptapi.emv.process;

import android.os.Parcel;

import com.landicorp.android.eptapi.card.CardDriver;
import com.landicorp.android.eptapi.card.CpuCardDriver;
import com.landicorp.android.eptapi.emv.process.data.BaseParameter;
import com.landicorp.android.eptapi.emv.process.data.CAPKey;
import com.landicorp.android.eptapi.emv.process.data.ECCLog;
import com.landicorp.android.eptapi.emv.process.data.GroupParameter;
import com.landicorp.android.eptapi.emv.process.data.ICCLog;
import com.landicorp.android.eptapi.emv.process.data.PBOCParameter;
import com.landicorp.android.eptapi.emv.process.data.RecCert;
import com.landicorp.android.eptapi.emv.process.data.SMCAPKey;
import com.landicorp.android.eptapi.emv.process.data.TransactionData;
import com.landicorp.android.eptapi.emv.process.data.VISAParameter;
import com.landicorp.android.eptapi.emv.process.data.VerifyOfflinePinResult;
import com.landicorp.android.eptapi.utils.BooleanBuffer;
import com.landicorp.android.eptapi.utils.BytesBuffer;

import java.util.List;

/**
 * Card-terminal SDK stand-in: the EMV level-2 process. Each public call builds its request
 * (the EMVL2Process$N classes of the app), sends the request Parcel to the terminal and lets the
 * request read the answer. The terminal is a device: EMVTerminal stands in for it.
 * No anonymous classes here: their names would clash with the EMVL2Process$N request classes.
 */
public class EMVL2Process {

    static int logLevel;

    CardDriver driver;
    int signinReq;
    private final EMVTerminal terminal;

    public EMVL2Process(EMVTerminal terminal) {
        this.terminal = terminal;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * One request to the terminal, named by the call that makes it.
     */
    abstract class Request {
        final String name;

        Request(String name) {
            this.name = name;
        }

        public abstract void makeRequestData(Parcel par);

        public abstract void handleResponseData(Parcel par);

        /**
         * Reads a count, then that many records, each as a TLV byte array.
         */
        @SuppressWarnings("unchecked")
        <T extends BaseParameter> void getList(Parcel par, Class<T> type, List list) {
            int count = par.dataAvail() > 0 ? par.readInt() : 0;
            for (int i = 0; i < count; i++) {
                try {
                    T item = type.getDeclaredConstructor().newInstance();
                    item.fromBinary(par.createByteArray());
                    list.add(item);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        int start() {
            Parcel request = Parcel.obtain();
            Parcel response = Parcel.obtain();
            try {
                makeRequestData(request);
                request.setDataPosition(0);
                int ret = terminal.transmit(name, request, response);
                response.setDataPosition(0);
                handleResponseData(response);
                return ret;
            } finally {
                request.recycle();
                response.recycle();
            }
        }
    }

    /** Starts a transaction; type 1 also names the reader the card is in. */
    public int startProcess(int requestType, byte[] data) {
        return new EMVL2Process$1(this, "startProcess", requestType, data).start();
    }

    public int setVISAParameter(VISAParameter param) {
        return new EMVL2Process$2(this, "setVISAParameter", param).start();
    }

    public int setProcessData(int setType, byte[] data, int procType, int type) {
        return new EMVL2Process$3(this, "setProcessData", setType, data, procType, type).start();
    }

    public int setTagList(byte[] data, int[] values) {
        return new EMVL2Process$4(this, "setTagList", data, values).start();
    }

    public int addCAPKey(CAPKey capKey) {
        return new EMVL2Process$5(this, "addCAPKey", capKey).start();
    }

    public int addSMCAPKey(SMCAPKey capKey, GroupParameter param) {
        return new EMVL2Process$6(this, "addSMCAPKey", capKey, param).start();
    }

    public int manageRecCert(int operation, RecCert cert) {
        return new EMVL2Process$7(this, "manageRecCert", operation, cert).start();
    }

    public int waitCard(int state, int timeout, BytesBuffer data) {
        return new EMVL2Process$8(this, "waitCard", state, timeout, data).start();
    }

    public int readData(BytesBuffer data) {
        return new EMVL2Process$9(this, "readData", data).start();
    }

    public int readRecord(int arg0, int arg1, BytesBuffer out) {
        return new EMVL2Process$10(this, "readRecord", arg0, arg1, out).start();
    }

    public int readICCLog(byte[] data, List<ICCLog> logList) {
        return new EMVL2Process$11(this, "readICCLog", data, logList).start();
    }

    public int setApps(int apps) {
        return new EMVL2Process$12(this, "setApps", apps).start();
    }

    public int readECCLog(byte[] data, List<ECCLog> logList) {
        return new EMVL2Process$13(this, "readECCLog", data, logList).start();
    }

    public int getKernelVersion(StringBuilder version) {
        return new EMVL2Process$14(this, "getKernelVersion", version).start();
    }

    public int getVersion(StringBuilder version) {
        return new EMVL2Process$15(this, "getVersion", version).start();
    }

    public int getTransactionData(TransactionData data) {
        return new EMVL2Process$16(this, "getTransactionData", data).start();
    }

    public int respondAPDU(int value, byte[] command, byte[] response) {
        return new EMVL2Process$17(this, "respondAPDU", value, command, response).start();
    }

    public int exchangeAPDU(String command, BytesBuffer response) {
        return new EMVL2Process$18(this, "exchangeAPDU", command, response).start();
    }

    public int setBlacklist(int firstIndex, byte[] bids) {
        return new EMVL2Process$19(this, "setBlacklist", firstIndex, bids).start();
    }

    public int checkAbort(boolean needPrompt, BooleanBuffer isAbort) {
        return new EMVL2Process$20(this, "checkAbort", needPrompt, isAbort).start();
    }

    public int manageCAPKey(int operation, CAPKey capKey) {
        return new EMVL2Process$21(this, "manageCAPKey", operation, capKey).start();
    }

    public int manageSMCAPKey(int operation, SMCAPKey capKey, GroupParameter param) {
        return new EMVL2Process$22(this, "manageSMCAPKey", operation, capKey, param).start();
    }

    public int endProcess() {
        return new EMVL2Process$23(this, "endProcess").start();
    }

    public int signin() {
        return new EMVL2Process$24(this, "signin").start();
    }

    public int setSigninData(String signinData) {
        return new EMVL2Process$25(this, "setSigninData", signinData).start();
    }

    /** Binds the card reader; a driver that is neither InsertDriver nor RFDriver is refused. */
    public int bindDriver(CpuCardDriver cpuCardDriver) {
        int ret = new EMVL2Process$26(this, "bindDriver", cpuCardDriver).start();
        driver = cpuCardDriver;
        return ret;
    }

    public int respondOfflinePin(VerifyOfflinePinResult result) {
        return new EMVL2Process$27(this, "respondOfflinePin", result).start();
    }

    public int setBaseParameter(BaseParameter param) {
        return new EMVL2Process$28(this, "setBaseParameter", param).start();
    }

    public int setPBOCParameter(PBOCParameter param) {
        return new EMVL2Process$29(this, "setPBOCParameter", param).start();
    }
}
