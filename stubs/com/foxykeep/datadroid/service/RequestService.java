// Stand-in for DataDroid's RequestService (DataDroid is not served by any registry here).
package com.foxykeep.datadroid.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;

/**
 * Runs the {@link Operation} of the {@link Request} in the Intent's extras and sends its result to the
 * {@link ResultReceiver} in the extras.
 */
public abstract class RequestService extends IntentService {
    public static final String INTENT_EXTRA_REQUEST = "com.foxykeep.datadroid.extra.request";
    public static final String INTENT_EXTRA_RECEIVER = "com.foxykeep.datadroid.extra.receiver";
    public static final String RECEIVER_EXTRA_ERROR_MESSAGE = "com.foxykeep.datadroid.extra.errorMessage";

    public static final int SUCCESS_CODE = 0;
    public static final int ERROR_CODE = -1;

    public interface Operation {
        Bundle execute(Context context, Request request) throws ConnectionException, DataException,
                CustomRequestException;
    }

    /**
     * Extending IntentService, this stub handles one request at a time on a single worker;
     * DataDroid's RequestService runs requests on several threads.
     */
    public RequestService() {
        super("RequestService");
    }

    public abstract Operation getOperationForType(int requestType);

    @Override
    protected void onHandleIntent(Intent intent) {
        Request request = intent.getParcelableExtra(INTENT_EXTRA_REQUEST);
        ResultReceiver receiver = intent.getParcelableExtra(INTENT_EXTRA_RECEIVER);
        int resultCode = SUCCESS_CODE;
        Bundle result;
        try {
            result = getOperationForType(request.getRequestType()).execute(this, request);
        } catch (ConnectionException | DataException | CustomRequestException e) {
            resultCode = ERROR_CODE;
            result = new Bundle();
            result.putString(RECEIVER_EXTRA_ERROR_MESSAGE, e.getMessage());
        }
        if (receiver != null) {
            receiver.send(resultCode, result);
        }
    }
}
