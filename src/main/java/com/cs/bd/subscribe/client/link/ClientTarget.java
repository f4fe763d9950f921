/*
 * Bundles a Uri with its ClientInfo in two public mutable fields.
 */
package com.cs.bd.subscribe.client.link;

import android.net.Uri;

public final class ClientTarget {
    public Uri uri;
    public ClientInfo info;
}
