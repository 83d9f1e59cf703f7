/*
 * Pair of an id and a name set once in the constructor, with no setters to change them.
 */
package com.miretor.gomeet.domain;

/** 义务承包方（ID和名称） */
public class Manager {

	private String id;
	private String name;
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public Manager(String id, String name) {
		this.id = id;
		this.name = name;
	}
}
