/*
 * Serializable holder pairing a name with an id string.
 */
package com.miretor.gomeet.activity.myproject;

import java.io.Serializable;

class companyDataModel implements Serializable {
    public String name;
    public String id;
}
