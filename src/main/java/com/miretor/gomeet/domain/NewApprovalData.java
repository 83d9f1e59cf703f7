/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.miretor.gomeet.domain;

public class NewApprovalData {
}
