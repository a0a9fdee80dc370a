/*
 * Turns a failed list request into AccountApi(0, type, 2), the same event ListResponseHandler
 * posts for an unusable reply, so subscribers see one failure shape.
 */
package com.evrebex.lizhi.request;

final class ListErrorListener implements com.android.volley.Response.ErrorListener {

    final int type;

    ListErrorListener(int type) {
        this.type = type;
    }

    public void onErrorResponse(com.android.volley.VolleyError error) {
        AccountApi.postEvent(0, type, 2);
    }

}
