/*
 * Carries an author as two required JCE strings, name at tag 0 and professional at tag 1, which
 * readFrom and writeTo encode with matching tags.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Author extends JceStruct {

	public String name = "";
	public String professional = "";

	public Author() {
	}

	public Author(String name, String professional) {
		this.name = name;
		this.professional = professional;
	}

	/**
	 * Both tags are read as required, and the save and resume precision calls must bracket the
	 * reads; the restored value is kept in the inherited _jce_double_precision_ field.
	 */
	public void readFrom(JceInputStream jceInputStream) {
		jceInputStream.saveResetPrecision();
		name = jceInputStream.readString(0, true);
		professional = jceInputStream.readString(1, true);
		_jce_double_precision_ = jceInputStream.readResumePrecision();
	}

	/**
	 * The tags and their order must stay identical to readFrom, or an instance written here cannot
	 * be decoded by it.
	 */
	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.savePrecision(_jce_double_precision_);
		jceOutputStream.write(this.name, 0);
		jceOutputStream.write(this.professional, 1);
		jceOutputStream.resumePrecision();
	}

	public void display(StringBuilder sb, int level) {
	}

}
