package com.landicorp.android.eptapi.emv.process.data;

/**
 * Card-terminal SDK stand-in: one electronic-cash log record of the card, as tags (see BaseParameter).
 */
public class ECCLog extends BaseParameter {
}
