package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK's entity: the descriptor of the service a call went through. */
public class SocializeEntity {

    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
