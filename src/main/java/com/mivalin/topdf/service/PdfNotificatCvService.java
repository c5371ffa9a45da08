/*
 * Declares an empty notification listener service with no overridden callbacks.
 */
package com.mivalin.topdf.service;

import android.service.notification.NotificationListenerService;

public class PdfNotificatCvService extends NotificationListenerService {
}
