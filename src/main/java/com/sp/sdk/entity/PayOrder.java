/*
 * Immutable state of one order, handed to the game; toString gives its fields as JSON text.
 */
package com.sp.sdk.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order's state handed to the PayCallback: status 1 when paid, 404 when not.
 */
public class PayOrder {

	private final String orderId;
	private final String price;
	private final String productId;
	private final String productName;
	private final int status;

	public PayOrder(String orderId, String price, String productId, String productName, int status) {
		this.orderId = orderId;
		this.price = price;
		this.productId = productId;
		this.productName = productName;
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * The order as JSON text.
	 */
	@Override
	public String toString() {
		try {
			// JSONObject.put with a null value removes the key, so a null field is left out of the
			// text.
			return new JSONObject().put("order_id", orderId).put("price", price).put("product_id", productId)
					.put("product_name", productName).put("status", status).toString();
		} catch (JSONException e) {
			// Wrapped in an unchecked exception because toString cannot declare JSONException.
			throw new IllegalStateException(e);
		}
	}
}
