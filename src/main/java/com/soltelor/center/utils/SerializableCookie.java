package com.soltelor.center.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * Only the fields written in writeObject are stored. readObject must read them in the same order
 * and types, and serialVersionUID must stay fixed for saved data to load.
 */
public class SerializableCookie implements Serializable {
	private static final long serialVersionUID = 6374381828722046732L;
	private final transient Cookie cookie;
	private transient BasicClientCookie clientCookie;

	public SerializableCookie(Cookie cookie) {
		this.cookie = cookie;
	}

	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		String name = (String) stream.readObject();
		String value = (String) stream.readObject();
		this.clientCookie = new BasicClientCookie(name, value);
		this.clientCookie.setComment((String) stream.readObject());
		this.clientCookie.setDomain((String) stream.readObject());
		this.clientCookie.setExpiryDate((Date) stream.readObject());
		this.clientCookie.setPath((String) stream.readObject());
		this.clientCookie.setVersion(stream.readInt());
		this.clientCookie.setSecure(stream.readBoolean());
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(this.cookie.getName());
		out.writeObject(this.cookie.getValue());
		out.writeObject(this.cookie.getComment());
		out.writeObject(this.cookie.getDomain());
		out.writeObject(this.cookie.getExpiryDate());
		out.writeObject(this.cookie.getPath());
		out.writeInt(this.cookie.getVersion());
		out.writeBoolean(this.cookie.isSecure());
	}

	/**
	 * After deserialization the rebuilt BasicClientCookie is returned; otherwise the cookie given
	 * to the constructor.
	 */
	public Cookie getCookie() {
		Cookie result = this.cookie;
		if (this.clientCookie != null)
			result = this.clientCookie;
		return result;
	}
}
