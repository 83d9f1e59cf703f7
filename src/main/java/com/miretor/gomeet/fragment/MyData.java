/*
 * One project row from the queryOpenFuncProject reply, as built by EntryTrainActivity.
 */
package com.miretor.gomeet.fragment;

class MyData {
    String projectId,projectName;
    String open;
    String remarkJson;
}
