/*
 * A serializable tree node holding an authority's id and name plus its child nodes, which stay
 * null when there are none.
 */
package com.miretor.gomeet.activity.myproject;

import java.io.Serializable;
import java.util.List;

class AddCompanyDataModel implements Serializable {
    public String authorityId;
    public String authorityName;
    public List<AddCompanyDataModel> sonAuthorityTreeMap;
}
