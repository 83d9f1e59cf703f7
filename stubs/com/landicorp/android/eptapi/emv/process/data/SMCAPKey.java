package com.landicorp.android.eptapi.emv.process.data;

/**
 * Card-terminal SDK stand-in: an SM (national algorithm) CA public key, as tags (see BaseParameter).
 */
public class SMCAPKey extends BaseParameter {
}
