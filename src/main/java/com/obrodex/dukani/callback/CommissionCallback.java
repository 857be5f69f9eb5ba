/*
 * Nests a listener interface whose success and failure callbacks each receive a CommissionDetails
 * value.
 */
package com.obrodex.dukani.callback;

import com.obrodex.dukani.util.CommissionDetails;

public class CommissionCallback {
    private CommissionListener listener;

    public interface CommissionListener {
        void onSuccess(CommissionDetails details);

        void onFailure(CommissionDetails details);
    }
}
