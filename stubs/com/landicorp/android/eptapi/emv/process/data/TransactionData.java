package com.landicorp.android.eptapi.emv.process.data;

/**
 * Card-terminal SDK stand-in: the data of the current transaction, read back from the terminal, as tags (see BaseParameter).
 */
public class TransactionData extends BaseParameter {
}
