package com.landicorp.android.eptapi.emv.process.data;

/**
 * Card-terminal SDK stand-in: one transaction log record of the card, as tags (see BaseParameter).
 */
public class ICCLog extends BaseParameter {
}
