// Stand-in for com.squareup.picasso.Callback: told that a load into an ImageView succeeded or failed.
package com.squareup.picasso;

public interface Callback {

    void onSuccess();

    void onError(Exception e);
}
