package me.elvonor.request.expand;

public final class R {
    private R(){}
}
