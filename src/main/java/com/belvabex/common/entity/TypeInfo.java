/*
 * Holds a type id and display name, where the TypeId and TypeName accessors read and write the
 * fields codewordId and value.
 */
package com.belvabex.common.entity;

import java.io.Serializable;

public class TypeInfo implements Serializable
{
	private String codewordId;
	private String value;

	public String getTypeId()
	{
		return codewordId;
	}

	public void setTypeId(String codewordId)
	{
		this.codewordId = codewordId;
	}

	public String getTypeName()
	{
		return value;
	}

	public void setTypeName(String block)
	{
		this.value = block;
	}

}
