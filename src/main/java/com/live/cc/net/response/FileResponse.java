package com.live.cc.net.response;

import java.io.Serializable;

/**
 * An uploaded image or video of the user's profile.
 */
public class FileResponse implements Serializable {
}
