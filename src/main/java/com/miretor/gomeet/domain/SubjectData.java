/*
 * Serializable selectable subject with a public id and name and an isCheck flag that starts false.
 */
package com.miretor.gomeet.domain;

import java.io.Serializable;

public class SubjectData implements Serializable {
    public String subjectId ;
    public String subjectName;
    public boolean isCheck = false;
}
