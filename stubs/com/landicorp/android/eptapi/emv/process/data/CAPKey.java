package com.landicorp.android.eptapi.emv.process.data;

/**
 * Card-terminal SDK stand-in: a certification authority public key, as tags (see BaseParameter).
 */
public class CAPKey extends BaseParameter {
}
