package com.landicorp.android.eptapi.emv.process.data;

/**
 * Card-terminal SDK stand-in: VISA kernel parameters, as tags (see BaseParameter).
 */
public class VISAParameter extends BaseParameter {
}
