package com.landicorp.android.eptapi.emv.process.data;

/**
 * Card-terminal SDK stand-in: a revoked issuer certificate, as tags (see BaseParameter).
 */
public class RecCert extends BaseParameter {
}
