// Stand-in for the iFly ad module: an ad failure with a code. It extends the app's own
// IflyException so callers that test for that type see the "no ad" answer too.
package com.example.ifly.service;

public class IflyException extends com.torratix.dtcommon.net.retrofit.IflyException {
    public IflyException(int code, String message) {
        super(code, message);
    }
}
