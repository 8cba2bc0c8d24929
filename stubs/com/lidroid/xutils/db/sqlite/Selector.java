/*
 * Stand-in for xUtils' Selector (com.lidroid.xutils.db.sqlite): names the entity class a
 * DbUtils.findAll reads and the column it orders by.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {

	private final Class<?> entityType;
	private String orderBy;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/** Orders by the column, descending when desc is true. */
	public Selector orderBy(String columnName, boolean desc) {
		orderBy = columnName + (desc ? " DESC" : " ASC");
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The ORDER BY clause without the keywords, or null. */
	public String getOrderBy() {
		return orderBy;
	}
}
