/*
 * Receives a finished search or history result together with the request it answers.
 */
package com.velrodor.search.manager;

public interface UPSearchCallback {
    void onSearchComplete(UPSearchRequest req, UPSearchResponse rsp);
}
