package app.remote;

import android.view.View;
import android.widget.LinearLayout;

import android.util.Log;

import http.NameValuePair;
import common.AppLogger;
import model.Customer;
import model.Note;
import model.Reminder;

import java.util.ArrayList;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import project.main.Base;

/**
 * Static wrappers around HttpRequest, one per endpoint. Each call builds a new parameter list,
 * attaches a callback and calls execute(). Results arrive later in that callback, which either
 * writes into the shared lists on Base or posts UI work to Base.handler.
 */
public final class CustomerWebService {

	/**
	 * ثبت نام کاربر در سامانه آنلاین
	 */
	public static void sendRegisterCode(final ArrayList<NameValuePair> parameters, final LinearLayout mobileLayout, final LinearLayout codeLayout) {
		// parameters must be non-null, because addAll throws NullPointerException before any
		// request is made. Status 1 swaps the two layouts, and status -2 schedules a return to
		// WelcomeActivity. Any other status only shows the server message. A reply that is not
		// JSON, or lacks "status" or "message", is logged and nothing is shown.
		HttpRequest.ResponseCallback async_response = new HttpRequest.ResponseCallback( ) {
			// پاسخ وب سرویس
			@Override
			public void onResponse(String response) {
				Log.d("kavir", "data: " + response);
				try {
					final JSONObject json = new JSONObject(response);
					final int status = json.getInt("status");
					final String msg = json.getString("message");
					// The toast is posted before the status is checked, so it appears for every
					// status, including 1 and -2.
					Base.handler.post(new RegisterCodeToastRunnable(msg));

					if ( status == 1 ) {
						// Both layouts must be non-null for the swap. If either is null the toast
						// still shows and the views stay as they are.
						if ( mobileLayout != null && codeLayout != null ) {
							// The visibility changes run inside a Runnable posted to Base.handler,
							// not directly in the callback.
							Base.handler.post(new Runnable( ) {

								@Override
								public void run() {
									mobileLayout.setVisibility(View.GONE);
									codeLayout.setVisibility(View.VISIBLE);
								}
							});
						}
					} else if ( status == -2 ) {
						try {
							// The task runs on this Timer's own thread after 1500 ms, not through
							// Base.handler. The delay separates the toast above from the redirect.
							Timer timer = new Timer( );
							timer.schedule(new RegisterCodeRedirectTask(), 1500);
						} catch (Exception err) {
							err.printStackTrace( );
						}
					}
				} catch (JSONException err) {
					AppLogger.E("kavir", "error: " + err);
					err.printStackTrace( );
				}
			}

			//خطا
			@Override
			public void onError(int errorCode) {
				// Transport failures skip the status handling above. handleError decides which
				// error codes produce a dialog.
				handleError(errorCode);
			}
		};

		// ابتدای اعضای ارسالی وب سرویس
		ArrayList<NameValuePair> ar_parameters = new ArrayList<NameValuePair>( );
		// اضافه نمودن اعضای جدید
		ar_parameters.addAll(parameters);
		//اجرای وب سرویس
		HttpRequest asyncHttp = new HttpRequest( );
		// آدرس فایل وب سرویس
		asyncHttp.url = "https://service.example/Webservice/sendSmsConfirmationCodeRegister/";
		// تنظیم مقدار اعضای وب سرویس ارسالی
		asyncHttp.params = ar_parameters;
		// متد فراخوانی پس از پاسخ سرویس
		asyncHttp.callback = async_response;
		asyncHttp.fallbackResponse = "";
		// عدم نیاز به توکن ارتباطی با سرویس
		asyncHttp.tokenRequired = false;
		// زمان انتظار برای برقراری ارتباط با سرور (ثانیه)
		asyncHttp.timeout = 30;
		// تعداد سعی مجدد برای ارتباط با سرور در صورت خطا
		asyncHttp.retryCount = 3;
        // زمان انتظار برای سعی مجدد
        asyncHttp.retryDelay = 5;
		// درخواست وب سرویس
		asyncHttp.execute( );
	}

	/**
	 * ارسال کد بازیابی رمز عبور به کاربر
	 */
	public static void sendForgotPasswordCode(final ArrayList<NameValuePair> parameters, final LinearLayout mobileLayout, final LinearLayout codeLayout) {
		// Same flow as sendRegisterCode, against the forgot-password endpoint. Status 1 hides
		// mobileLayout and shows codeLayout, and -2 returns to WelcomeActivity after 1500 ms. Anything else
		// only shows the message.
		HttpRequest.ResponseCallback async_response = new HttpRequest.ResponseCallback( ) {
			// پاسخ وب سرویس
			@Override
			public void onResponse(String response) {
				Log.d("kavir", "data: " + response);
				try {
					// تبدیل نتیجه وب سرویس به شی جیسون
					JSONObject json = new JSONObject(response);
					// تشخیص ایراد یا موفقیت
					final int status = json.getInt("status");
					//مقدار پیغام وب سرویس
					final String msg = json.getString("message");
					//نمایش پیغام وب سرویس
					Base.handler.post(new ForgotPasswordToastRunnable(msg));
					// mobileLayout and codeLayout must both be non-null for the swap, while the toast is
					// posted either way.
					if ( status == 1 ) {
						if ( mobileLayout != null && codeLayout != null ) {
							Base.handler.post(new Runnable( ) {

								@Override
								public void run() {
									mobileLayout.setVisibility(View.GONE);
									codeLayout.setVisibility(View.VISIBLE);
								}
							});
						}
					} else if ( status == -2 ) {
						// As in the register path, the redirect task runs on the Timer thread
						// rather than on Base.handler.
						try {
							// ایجاد تایم برای تاخیر زمانی
							Timer timer = new Timer( );
							// برنامه ریزی TimerTask
							timer.schedule(new ForgotPasswordRedirectTask(), 1500);
						} catch (Exception err) {
							err.printStackTrace( );
						}
					}
				} catch (JSONException err) {
					AppLogger.E("kavir", "error: " + err);

					err.printStackTrace( );
				}
			}

			//خطا
			@Override
			public void onError(int errorCode) {
				handleError(errorCode);
			}
		};

		// ابتدای اعضای ارسالی وب سرویس
		ArrayList<NameValuePair> ar_parameters = new ArrayList<NameValuePair>( );
		// اضافه نمودن اعضای جدید
		ar_parameters.addAll(parameters);
		//اجرای وب سرویس
		HttpRequest asyncHttp = new HttpRequest( );
		// آدرس فایل وب سرویس
		asyncHttp.url = "https://service.example/Webservice/sendSmsConfirmationCodeForgetPassword/";
		// تنظیم مقدار اعضای وب سرویس ارسالی
		asyncHttp.params = ar_parameters;
		// متد فراخوانی پس از پاسخ سرویس
		asyncHttp.callback = async_response;
		asyncHttp.fallbackResponse = "";
		// عدم نیاز به توکن ارتباطی با سرویس
		asyncHttp.tokenRequired = false;
		// زمان انتظار برای برقراری ارتباط با سرور (ثانیه)
		asyncHttp.timeout = 30;
		// تعداد سعی مجدد برای ارتباط با سرور در صورت خطا
		asyncHttp.retryCount = 3;
        // زمان انتظار برای سعی مجدد
        asyncHttp.retryDelay = 5;
		// درخواست وب سرویس
		asyncHttp.execute( );
	}

	/**
	 * اضافه کردن شیء به لیست در وب
	 *
	 * @param parameters پارامتر ها
	 */
	public static void addCustomer(final ArrayList<NameValuePair> parameters) {
		// The reply is written into the last element of Base.customers at the time of the call, so
		// the new customer must already be appended. An empty list throws
		// IndexOutOfBoundsException here.
		final Customer added = Base.customers.get(Base.customers.size( ) - 1);
		HttpRequest.ResponseCallback async_response = new HttpRequest.ResponseCallback( ) {
			// پاسخ وب سرویس
			@Override
			public void onResponse(String response) {
				String date = response;
				// A null response is skipped with no log line and no error.
				if ( date != null ) {

					Log.d("LOG", "date: " + date);
					try {
						JSONObject json = new JSONObject(date);
						int status = json.getInt("status"); //وضعیت ثبت
						// Reading and discarding "message" still makes a reply without that key
						// throw here, before the customer is touched.
						json.getString("message");

						//بروزرسانی آخرین مشتری فهرست با پاسخ سرور
						if ( status == 1 ) {
							// Fields are assigned one at a time, so a key missing part-way leaves
							// the customer half updated. For example, a reply without "contact_id"
							// has already changed id and both names. user_id and
							// customer_description are read only so that they are required.
							Customer s = added;
							s.id = json.getInt("customer_id");
							json.getInt("user_id");
							s.firstName = json.getString("customer_firstname");
							s.lastName = json.getString("customer_lastname");
							json.getString("customer_description");
							s.contactId = json.getInt("contact_id");
							s.mobile = json.getString("contact_mobile");
						}

					} catch (JSONException err) {
						err.printStackTrace( );
					}
				}
			}

			// خطا
			@Override
			public void onError(int errorCode) {
				handleError(errorCode);
			}
		};


		// ابتدای اعضای ارسالی وب سرویس
		ArrayList<NameValuePair> ar_parameters = new ArrayList<NameValuePair>( );
		//افزودن توکن ورود به سرویس
		ar_parameters.add(new NameValuePair("token", Base.token));
		// اضافه نمودن اعضای جدید
		ar_parameters.addAll(parameters);
		//اجرای وب سرویس
		HttpRequest asyncHttp = new HttpRequest( );
		// آدرس فایل وب سرویس
		asyncHttp.url = "https://service.example/Webservice/addUserCustomer/";
		// تنظیم مقدار اعضای وب سرویس ارسالی
		asyncHttp.params = ar_parameters;
		// متد فراخوانی پس از پاسخ سرویس
		asyncHttp.callback = async_response;
		asyncHttp.fallbackResponse = "";
		// عدم نیاز به توکن ارتباطی با سرویس
		asyncHttp.tokenRequired = false;
		// زمان انتظار برای برقراری ارتباط با سرور (ثانیه)
		asyncHttp.timeout = 30;
		// تعداد سعی مجدد برای ارتباط با سرور در صورت خطا
		asyncHttp.retryCount = 3;
        // زمان انتظار برای سعی مجدد
        asyncHttp.retryDelay = 5;
		// درخواست وب سرویس
		asyncHttp.execute( );
	}

	/**
	 * ویرایش شیء در وب
	 *
	 * @param parameters پارامتر ها
	 * @param index اندیس مشتری در فهرست
	 */
	public static void editCustomer(final ArrayList<NameValuePair> parameters, final int index) {
		// Same as AddCustomer, but the reply goes into Base.customers.get(index), taken at the time
		// of the call. An out-of-range index throws IndexOutOfBoundsException here.
		final Customer edited = Base.customers.get(index);
		HttpRequest.ResponseCallback async_response = new HttpRequest.ResponseCallback( ) {
			// پاسخ وب سرویس
			@Override
			public void onResponse(String response) {
				String date = response;
				Log.d("Kian", "data: " + response);
				if ( date != null ) {

					Log.d("LOG", "date: " + date);

					try {
						JSONObject json = new JSONObject(date);
						int status = json.getInt("status"); //وضعیت ثبت
						json.getString("message");

						//بروزرسانی مشتری فهرست با پاسخ سرور
						if ( status == 1 ) {

							Customer s = edited;
							s.id = json.getInt("customer_id");
							json.getInt("user_id");
							s.firstName = json.getString("customer_firstname");
							s.lastName = json.getString("customer_lastname");
							json.getString("customer_description");
							s.contactId = json.getInt("contact_id");
							s.mobile = json.getString("contact_mobile");

						}
					} catch (JSONException err) {
						err.printStackTrace( );
					}
				}
			}

			// خطا
			@Override
			public void onError(int errorCode) {
				handleError(errorCode);
			}
		};


		// The token goes first and the caller's pairs follow it. Building a new list keeps the
		// token out of the caller's list.
		ArrayList<NameValuePair> ar_parameters = new ArrayList<NameValuePair>( );
		//افزودن توکن ورود به سرویس
		ar_parameters.add(new NameValuePair("token", Base.token));
		// اضافه نمودن اعضای جدید
		ar_parameters.addAll(parameters);
		//اجرای وب سرویس
		HttpRequest asyncHttp = new HttpRequest( );
		// آدرس فایل وب سرویس
		asyncHttp.url = "https://service.example/Webservice/editUserCustomer/";
		// تنظیم مقدار اعضای وب سرویس ارسالی
		asyncHttp.params = ar_parameters;
		// متد فراخوانی پس از پاسخ سرویس
		asyncHttp.callback = async_response;
		asyncHttp.fallbackResponse = "";
		// عدم نیاز به توکن ارتباطی با سرویس
		asyncHttp.tokenRequired = false;
		// زمان انتظار برای برقراری ارتباط با سرور (ثانیه)
		asyncHttp.timeout = 30;
		// تعداد سعی مجدد برای ارتباط با سرور در صورت خطا
		asyncHttp.retryCount = 3;
        // زمان انتظار برای سعی مجدد
        asyncHttp.retryDelay = 5;
		// درخواست وب سرویس
		asyncHttp.execute( );
	}

	/**
	 * حذف شیء از وب
	 *
	 * @param parameters پارامتر ها
	 */
	public static void removeCustomer(final ArrayList<NameValuePair> parameters) {
		// The reply is only logged, and nothing in this method removes an entry from
		// Base.customers.
		HttpRequest.ResponseCallback async_response = new HttpRequest.ResponseCallback( ) {
			// پاسخ وب سرویس
			@Override
			public void onResponse(String response) {
				Log.d("Kavir", "Data: " + response);
			}

			// خطا
			@Override
			public void onError(int errorCode) {
				handleError(errorCode);
			}
		};


		// ابتدای اعضای ارسالی وب سرویس
		ArrayList<NameValuePair> ar_parameters = new ArrayList<NameValuePair>( );
		//افزودن توکن ورود به سرویس
		ar_parameters.add(new NameValuePair("token", Base.token));
		// اضافه نمودن اعضای جدید
		ar_parameters.addAll(parameters);
		//اجرای وب سرویس
		HttpRequest asyncHttp = new HttpRequest( );
		// آدرس فایل وب سرویس
		asyncHttp.url = "https://service.example/Webservice/removeUserCustomer/";
		// تنظیم مقدار اعضای وب سرویس ارسالی
		asyncHttp.params = ar_parameters;
		// متد فراخوانی پس از پاسخ سرویس
		asyncHttp.callback = async_response;
		asyncHttp.fallbackResponse = "";
		// عدم نیاز به توکن ارتباطی با سرویس
		asyncHttp.tokenRequired = false;
		// زمان انتظار برای برقراری ارتباط با سرور (ثانیه)
		asyncHttp.timeout = 30;
		// تعداد سعی مجدد برای ارتباط با سرور در صورت خطا
		asyncHttp.retryCount = 3;
        // زمان انتظار برای سعی مجدد
        asyncHttp.retryDelay = 5;
		// درخواست وب سرویس
		asyncHttp.execute( );
	}

	/**
	 * Maps HttpRequest error codes to dialogs: -3 unknown, -2 I/O and -1 protocol. Any other code
	 * is dropped with no dialog and no log. These codes are separate from the "status" field of
	 * JSON replies, where -2 means a redirect.
	 */
	public static void handleError(int errorCode) {
		switch ( errorCode ) {
			case -3:
				// Dialogs are posted to Base.handler, and MessageDialogRunnable needs
				// Base.context at the time it runs.
				Base.handler.post(new MessageDialogRunnable("خطا: ناشناخته! دوباره تلاش کنید"));
				AppLogger.E("LOG", "UNKNOWN Exception");
				break;
			case -2:
				Base.handler.post(new MessageDialogRunnable("خطا: ارتباط با مشکل مواجه شد! دوباره تلاش کنید"));
				AppLogger.E("LOG", "IO Exception");
				break;
			case -1:
				Base.handler.post(new MessageDialogRunnable("خطا: پروتکل! دوباره تلاش کنید"));
				AppLogger.E("LOG", "PROTOCOL Exception");
				break;
		}
	}

	/**
	 * ارسال یادآوری در وب به
	 *
	 * @param parameters پارامتر ها
	 */
	public static void addReminder(final ArrayList<NameValuePair> parameters) {
		// The reply targets the last entry of Base.reminders at the time of the call, so the
		// reminder being added must be appended first. An empty list throws
		// IndexOutOfBoundsException here.
		final Reminder added = Base.reminders.get(Base.reminders.size( ) - 1);
		HttpRequest.ResponseCallback async_response = new HttpRequest.ResponseCallback( ) {
			// پاسخ وب سرویس
			@Override
			public void onResponse(String response) {

				String date = response;
				Log.d("LOG", "date: " + date);
				// This is a plain substring test. A reply without the text reminder_id, such as an
				// error reply, is ignored before parsing. A reply that only mentions it elsewhere
				// still goes on to the parser.
				if ( date != null && date.contains("reminder_id") ) {


					try {
						JSONObject json = new JSONObject(date);
						//شناسه ارتباطی یادآوری
						Reminder s = added;
						s.id = json.getInt("reminder_id");
						// شناسه کاربر در وب سرویس
						json.getInt("user_id");
						//شناسه ارتباطی مشتری یادآوری شده
						s.customerId = json.getInt("customer_id");
						//برچسبب یادآوری
						s.title = json.getString("title");
						//توضیحات یادآوری
						s.description = json.getString("description");
						//وضعیت یادآور
						int k = json.getInt("isDone");
						// Only 1 counts as true, while 0, 2 or -1 all give false.
						s.done = k == 1;
						// ارسال نوتفیکشن یادآوری
						k = json.getInt("is_send_notification");
						s.isSendNotification = k == 1;
						s.creationTime = "" + json.getString("creationTime");
						s.eventTime = "" + json.getString("eventTime");


					} catch (JSONException err) {
						err.printStackTrace( );
					}
				}
			}

			// خطا
			@Override
			public void onError(int errorCode) {
				handleError(errorCode);
			}
		};

		//تنظیم وب سرویس
		// ابتدای اعضای ارسالی وب سرویس
		ArrayList<NameValuePair> ar_parameters = new ArrayList<NameValuePair>( );
		//افزودن توکن ورود به سرویس
		ar_parameters.add(new NameValuePair("token", Base.token));
		// اضافه نمودن اعضای جدید
		ar_parameters.addAll(parameters);
		//اجرای وب سرویس
		HttpRequest asyncHttp = new HttpRequest( );
		// آدرس فایل وب سرویس
		asyncHttp.url = "https://service.example/Webservice/addUserReminder/";
		// تنظیم مقدار اعضای وب سرویس ارسالی
		asyncHttp.params = ar_parameters;
		// متد فراخوانی پس از پاسخ سرویس
		asyncHttp.callback = async_response;
		asyncHttp.fallbackResponse = "";
		// عدم نیاز به توکن ارتباطی با سرویس
		asyncHttp.tokenRequired = false;
		// زمان انتظار برای برقراری ارتباط با سرور (ثانیه)
		asyncHttp.timeout = 30;
		// تعداد سعی مجدد برای ارتباط با سرور در صورت خطا
		asyncHttp.retryCount = 3;
        // زمان انتظار برای سعی مجدد
        asyncHttp.retryDelay = 5;
		// درخواست وب سرویس
		asyncHttp.execute( );
	}

	/**
	 * بروزرسانی یادآوری در وب
	 *
	 * @param parameters پارامتر ها
	 * @param index اندیس یادآوری در فهرست
	 */
	public static void updateReminder(final ArrayList<NameValuePair> parameters, final int index) {
		// There is no status check and no reminder_id test, so every reply is parsed into
		// Base.reminders.get(index), taken at the time of the call; an out-of-range index throws
		// IndexOutOfBoundsException here. A reply missing a later key leaves the reminder partly
		// updated.
		final Reminder edited = Base.reminders.get(index);
		HttpRequest.ResponseCallback async_response = new HttpRequest.ResponseCallback( ) {
			// پاسخ وب سرویس
			@Override
			public void onResponse(String response) {

				Log.d("Kian", "data: " + response);
				try {
					JSONObject json = new JSONObject(response);
					//شناسه ارتباطی یادآوری
					Reminder s = edited;
					s.id = json.getInt("reminder_id");
					// شناسه کاربر در وب سرویس
					json.getInt("user_id");
					//شناسه ارتباطی مشتری یادآوری شده
					s.customerId = json.getInt("customer_id");
					//برچسبب یادآوری
					s.title = json.getString("title");
					//توضیحات یادآوری
					s.description = json.getString("description");
					//وضعیت یادآور
					int k = json.getInt("isDone");
					s.done = k == 1;
					// ارسال نوتفیکشن یادآوری
					k = json.getInt("is_send_notification");
					s.isSendNotification = k == 1;
					s.creationTime = json.getString("creationTime");
					s.eventTime = json.getString("eventTime");


				} catch (JSONException err) {
					err.printStackTrace( );
				}
			}

			// خطا
			@Override
			public void onError(int errorCode) {
				handleError(errorCode);
			}
		};

		//تنظیم وب سرویس
		// ابتدای اعضای ارسالی وب سرویس
		ArrayList<NameValuePair> ar_parameters = new ArrayList<NameValuePair>( );
		//افزودن توکن ورود به سرویس
		ar_parameters.add(new NameValuePair("token", Base.token));
		// اضافه نمودن اعضای جدید
		ar_parameters.addAll(parameters);
		//اجرای وب سرویس
		HttpRequest asyncHttp = new HttpRequest( );
		// آدرس فایل وب سرویس
		asyncHttp.url = "https://service.example/Webservice/updateUserReminder/";
		// تنظیم مقدار اعضای وب سرویس ارسالی
		asyncHttp.params = ar_parameters;
		// متد فراخوانی پس از پاسخ سرویس
		asyncHttp.callback = async_response;
		asyncHttp.fallbackResponse = "";
		// عدم نیاز به توکن ارتباطی با سرویس
		asyncHttp.tokenRequired = false;
		// زمان انتظار برای برقراری ارتباط با سرور (ثانیه)
		asyncHttp.timeout = 30;
		// تعداد سعی مجدد برای ارتباط با سرور در صورت خطا
		asyncHttp.retryCount = 3;
        // زمان انتظار برای سعی مجدد
        asyncHttp.retryDelay = 5;
		// درخواست وب سرویس
		asyncHttp.execute( );
	}

	/**
	 * اضافه کردن یک یادداشت و بروزرسانی شناسه اصلی آن در وب
	 *
	 * @param parameters پارامتر ها
	 */
	public static void addNote(final ArrayList<NameValuePair> parameters) {
		// As in addReminder, only replies containing note_id are parsed. They go into the element
		// that is last in Base.notes at the time of the call, which must already hold the new note.
		final Note added = Base.notes.get(Base.notes.size( ) - 1);
		HttpRequest.ResponseCallback async_response = new HttpRequest.ResponseCallback( ) {
			// پاسخ وب سرویس
			@Override
			public void onResponse(String response) {
				String date = response;
				if ( date != null && date.contains("note_id") ) {
					// Logging happens after the substring test, so rejected replies leave no log
					// line.
					Log.d("LOG", "date: " + date);
					try {
						JSONObject json = new JSONObject(date);
						// آخرین یادداشت فهرست
						Note s = added;
						// شناسه یادداشت
						s.id = json.getInt("note_id");
						// شناسه کاربر در وب سرویس
						json.getInt("user_id");
						//برچسب یادداشت
						s.title = json.getString("title");
						//توضیحات یادداشت
						s.description = json.getString("description");
						//زمان ایجاد یادداشت
						s.creationTime = json.getString("creationTime");
						//زمان رویداد یادداشت
						s.eventTime = json.getString("eventTime");
						//وضعیت یادداشت
						int k = json.getInt("isDone");
						s.done = k == 1;
						//فعالسازی یادآور برای یادداشت
						k = json.getInt("is_reminder");
						s.isReminder = k == 1;
						//ارسال اعلان یادداشت
						k = json.getInt("is_send_notification");
						s.isSendNotification = k == 1;
						AppLogger.E("LOG", "id: #" + s.id);
					} catch (JSONException err) {
						err.printStackTrace( );
					}
				}
			}

			// خطا
			@Override
			public void onError(int errorCode) {
				handleError(errorCode);
			}
		};

		//تنظیم وب سرویس
		// ابتدای اعضای ارسالی وب سرویس
		ArrayList<NameValuePair> ar_parameters = new ArrayList<NameValuePair>( );
		//افزودن توکن ورود به سرویس
		ar_parameters.add(new NameValuePair("token", Base.token));
		// اضافه نمودن اعضای جدید
		ar_parameters.addAll(parameters);
		//اجرای وب سرویس
		HttpRequest asyncHttp = new HttpRequest( );
		// آدرس فایل وب سرویس
		asyncHttp.url = "https://service.example/Webservice/addUserNote/";
		// تنظیم مقدار اعضای وب سرویس ارسالی
		asyncHttp.params = ar_parameters;
		// متد فراخوانی پس از پاسخ سرویس
		asyncHttp.callback = async_response;
		asyncHttp.fallbackResponse = "";
		// عدم نیاز به توکن ارتباطی با سرویس
		asyncHttp.tokenRequired = false;
		// زمان انتظار برای برقراری ارتباط با سرور (ثانیه)
		asyncHttp.timeout = 30;
		// تعداد سعی مجدد برای ارتباط با سرور در صورت خطا
		asyncHttp.retryCount = 3;
        // زمان انتظار برای سعی مجدد
        asyncHttp.retryDelay = 5;
		// درخواست وب سرویس
		asyncHttp.execute( );
	}

	/**
	 * بروزرسانی یادداشت در وب
	 *
	 * @param parameters پارامتر ها
	 * @param index اندیس یادداشت در فهرست
	 */
	public static void updateNote(final ArrayList<NameValuePair> parameters, final int index) {
		// Every reply is parsed and written into Base.notes.get(index), taken at the time of the
		// call, without a status check.
		final Note edited = Base.notes.get(index);
		// creationTime keeps its local value, and only the other fields come from the reply.
		HttpRequest.ResponseCallback async_response = new HttpRequest.ResponseCallback( ) {
			// پاسخ وب سرویس
			@Override
			public void onResponse(String response) {
				Log.d("Kian", "data: " + response);
				try {
					JSONObject json = new JSONObject(response);
					Note s = edited;
					// شناسه یادداشت
					s.id = json.getInt("note_id");
					// شناسه کاربر در وب سرویس
					json.getInt("user_id");
					//برچسب یادداشت
					s.title = json.getString("title");
					//توضیحات یادداشت
					s.description = json.getString("description");
					//زمان رویداد یادداشت
					s.eventTime = json.getString("eventTime");
					//وضعیت یادداشت
					int k = json.getInt("isDone");
					s.done = k == 1;
					//فعالسازی یادآور برای یادداشت
					k = json.getInt("is_reminder");
					s.isReminder = k == 1;
					//ارسال اعلان یادداشت
					k = json.getInt("is_send_notification");
					s.isSendNotification = k == 1;
				} catch (JSONException err) {
					err.printStackTrace( );
				}
			}

			// خطا
			@Override
			public void onError(int errorCode) {
				handleError(errorCode);
			}
		};

		//تنظیم وب سرویس
		// ابتدای اعضای ارسالی وب سرویس
		ArrayList<NameValuePair> ar_parameters = new ArrayList<NameValuePair>( );
		//افزودن توکن ورود به سرویس
		ar_parameters.add(new NameValuePair("token", Base.token));
		// اضافه نمودن اعضای جدید
		ar_parameters.addAll(parameters);
		//اجرای وب سرویس
		HttpRequest asyncHttp = new HttpRequest( );
		// آدرس فایل وب سرویس
		asyncHttp.url = "https://service.example/Webservice/updateUserNote/";
		// تنظیم مقدار اعضای وب سرویس ارسالی
		asyncHttp.params = ar_parameters;
		// متد فراخوانی پس از پاسخ سرویس
		asyncHttp.callback = async_response;
		asyncHttp.fallbackResponse = "";
		// عدم نیاز به توکن ارتباطی با سرویس
		asyncHttp.tokenRequired = false;
		// زمان انتظار برای برقراری ارتباط با سرور (ثانیه)
		asyncHttp.timeout = 30;
		// تعداد سعی مجدد برای ارتباط با سرور در صورت خطا
		asyncHttp.retryCount = 3;
        // زمان انتظار برای سعی مجدد
        asyncHttp.retryDelay = 5;
		// درخواست وب سرویس
		asyncHttp.execute( );
	}

}
