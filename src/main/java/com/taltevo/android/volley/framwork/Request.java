package com.taltevo.android.volley.framwork;

public class Request {
    private final Runnable send;

    public Request(Runnable send) {
        this.send = send;
    }

    public void execute() {
        send.run();
    }
}
