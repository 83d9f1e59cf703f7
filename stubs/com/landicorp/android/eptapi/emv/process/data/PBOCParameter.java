package com.landicorp.android.eptapi.emv.process.data;

/**
 * Card-terminal SDK stand-in: PBOC (UnionPay) kernel parameters, as tags (see BaseParameter).
 */
public class PBOCParameter extends BaseParameter {
}
