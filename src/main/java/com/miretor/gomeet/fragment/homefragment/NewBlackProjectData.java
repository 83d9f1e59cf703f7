package com.miretor.gomeet.fragment.homefragment;

class NewBlackProjectData{
    /**
     projectId	String	项目ID
     projectName	String	项目名称
     */
    String projectId ;
    String projectName ;
}
