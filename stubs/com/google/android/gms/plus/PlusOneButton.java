package com.google.android.gms.plus;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Google+'s PlusOneButton (the +1 service is gone and not rebuilt): a view that keeps
 * its size and the URL and request code it was initialized with.
 */
public class PlusOneButton extends View {

	public static final int SIZE_STANDARD = 3;
	public int size = SIZE_STANDARD;
	public String url = null;
	public int requestCode = 0;

	public PlusOneButton(final Context context) {
		super(context);
	}

	public void setSize(final int size) {
		this.size = size;
	}

	public void initialize(final String url, final int request_code) {
		this.url = url;
		requestCode = request_code;
	}
}
