package cn.alvodex.android.parent.config;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type that GlideRequests keeps.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
