/*
 * An empty class that declares no fields or methods.
 */
package com.live.cc.find;

public class FindVoiceOptionBean {
}
