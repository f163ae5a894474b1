package apps;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import android.content.Context;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import model.AppInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import codec.StringDecoder;

import com.android.volley.toolbox.Volley;

public class AppListFetcher {

   /**
    * This is assigned only on the failure path of fetchApps.
    */
   public AppListListener mAppListListener;

   /** One queue, started on the first fetch, serves every later fetch. */
   public static RequestQueue requestQueue;

   public interface AppListListener {
      void onAppsLoaded(ArrayList<AppInfo> apps, boolean fallback);
   }

   /**
    * Returns null, not a partial list, if any entry is not an object or lacks one of the three
    * keys. An empty array gives an empty list.
    */
   public ArrayList<AppInfo> parseApps(final JSONArray response) {
      ArrayList<AppInfo> apps = new ArrayList<>();

      int appCount = 0;
      try {
         while (appCount < response.length()) {
            AppInfo app = new AppInfo();
            app.appName = response.getJSONObject(appCount).getString("application_name");
            app.appLink = response.getJSONObject(appCount).getString("application_link");
            app.iconLink = response.getJSONObject(appCount).getString("icon_link");

            appCount++;
            apps.add(app);
         }
      } catch (Exception e) {
         return null;
      }

      return apps;
   }

   public void fetchApps(Context context, String rateCode, final boolean fallback) {

      try {
         if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);

         // The request URL is assembled from encoded parts around the given code
         String url = StringDecoder.decode("FA508212FBB601A4E49D51327846BED5A72E3981CDEEE5F7DE2EE9E6D66F96C330B28359A8084D9E68CB8DC12D8DE146") + rateCode + StringDecoder.decode("ED979FC2445CC9E1EB71AE54609FB54D");
         JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, new JSONObject(),
           new Response.Listener<JSONObject>() {
              @Override
              public void onResponse(final JSONObject response) {
              }
           },
           new Response.ErrorListener() {
              @Override
              public void onErrorResponse(final VolleyError error) {
                 mAppListListener = (AppListListener) context;
                 mAppListListener.onAppsLoaded(null, fallback);
              }
           });

         requestQueue.add(request);
      } catch (Exception e) {
         e.printStackTrace();

         // The listener is notified with null apps when building or queuing the request throws,
         // as when the request fails. The context must implement AppListListener; a failed cast is
         // thrown out of this method.
         mAppListListener = (AppListListener) context;
         mAppListListener.onAppsLoaded(null, fallback);
      }
   }
}
