/*
 * Pairs a branch name with its associate bank number for the branch dropdown.
 */
package com.miretor.gomeet.activity.myworker.newworkerdetail;

public class BranchData {
    public String branchName;
    public String associateBankNumber;
}
