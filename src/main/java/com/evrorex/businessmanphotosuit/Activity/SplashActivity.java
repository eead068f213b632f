/*
 * Splash screen that loads two app catalogs before moving on. With a connection, it first records
 * the installed non-system packages, including this one, in AppData.ignoredPackages, then after
 * one second fetches appListUrl. That response fills AppData.updateApps and triggers a fetch of
 * updateListUrl, whose response fills AppData.recommendApps and opens StartActivity. fetchStage
 * tracks which of the two responses is being handled. Without a connection, or on any request or
 * parse error, it opens StartActivity with the lists left as they are.
 */
package com.evrorex.businessmanphotosuit.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.evrorex.businessmanphotosuit.R;

import model.AppEntry;

import utils.AppData;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SplashActivity extends AppCompatActivity {



    /**
     * Static so the static getInstalledAppPackages can reach the package manager; onCreate must
     * set it before that method is called.
     */
    public static Context appContext;
    public static String ownPackageName;

    /**
     * 0 while handling the first catalog response, 1 for the second; incremented once between the
     * two requests.
     */
    int fetchStage;
    RequestQueue requestQueue;
    String appListUrl = "https://catalog.example/pf2.xml";

    String updateListUrl = "https://catalog.example/update2.xml";




    /**
     * Builds the list that filterNewApps checks against: every installed package without the
     * system flag, plus this app's own package.
     */
    public static ArrayList getInstalledAppPackages() {

        ArrayList packageList = new ArrayList();

        List<PackageInfo> packs = appContext.getPackageManager()
                .getInstalledPackages(0);

        for (int i = 0; i < packs.size(); i++) {

            PackageInfo p = packs.get(i);

            if (!isSystemPackage(p)) {
                packageList.add(p.packageName);

            }
        }
        // Adding this app's package hides its own entry in the downloaded catalogs.
        packageList.add(ownPackageName);

        return packageList;
    }

    /**
     * Returns the text of the first child of the first descendant tag with this name. If an app
     * element lacks the tag or has it empty, the call throws, and the catch in parseAppList then
     * opens the start screen.
     */
    private static String getXmlValue(String tagName, Element ele) {

        Node node = ele.getElementsByTagName(tagName).item(0);

        NodeList nodes = node.getChildNodes();

        Node value = nodes.item(0);

        return value.getNodeValue();
    }

    private static boolean isSystemPackage(PackageInfo pInfo) {
        // True when the system bit is set in the application's flags.
        return ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }



    /**
     * Keeps the entries whose package, taken from the store URL, is not in
     * AppData.ignoredPackages, preserving order. An empty input gives an empty list.
     */
    public static ArrayList filterNewApps(ArrayList toBeFilterd) {

        ArrayList filterdApps = new ArrayList();

        if (toBeFilterd.size() > 0) {

            for (int a = 0; a < toBeFilterd.size(); a++) {

                String urlString = ((AppEntry) toBeFilterd.get(a)).getUrl();
                // The package is the part after the first '='; a URL with no '=' throws here,
                // which the caller's catch handles.
                String[] packageSplit = urlString.split("=");
                String packageName = packageSplit[1];
                Log.e("info ", "URl==>" + packageName);
                if (!AppData.ignoredPackages.contains(packageName)) {

                    filterdApps.add(toBeFilterd.get(a));

                }
            }

        }
        return filterdApps;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appContext = getApplicationContext();
        ownPackageName = getPackageName();

        if (AppData.hasConnection(SplashActivity.this)) {

            // Collected before the delayed fetch, so both catalog responses are filtered against
            // it.
            AppData.ignoredPackages =
                    SplashActivity.getInstalledAppPackages();
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    fetchAppList(appListUrl);
                }
            }, 1000);
        } else {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    openStartScreen();
                }
            }, 1000);
        }

    }
    private void openStartScreen() {
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        this.finish();
    }

    /**
     * Left empty so Back does nothing while the splash screen waits for the lists.
     */
    public void onBackPressed() {
    }

    /**
     * Sends a GET for the catalog XML; Volley delivers both callbacks on the main thread. Each app
     * element becomes an AppEntry, and fetchStage decides where the list goes.
     */
    public void fetchAppList(String url) {

        StringRequest mStringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener() {

                    @Override
                    public void onResponse(Object response) {
                        parseAppList((String) response);

                    }

                    public void parseAppList(String xml) {
                        try {
                            ArrayList<AppEntry> appList = new ArrayList<>();
                            InputSource is;
                            Document doc;
                            Element ele;
                            DocumentBuilderFactory dbf;
                            DocumentBuilder db;
                            dbf = DocumentBuilderFactory.newInstance();
                            // Refuse DOCTYPE declarations so the downloaded XML cannot pull in external entities.
                            try {
                                dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                            } catch (ParserConfigurationException ignored) {
                            }
                            dbf.setExpandEntityReferences(false);
                            db = dbf.newDocumentBuilder();
                            is = new InputSource();
                            is.setCharacterStream(new StringReader(xml));
                            doc = db.parse(is);
                            NodeList nodes = doc.getElementsByTagName("app");

                            appList.clear();

                            for (int i = 0; i < nodes.getLength(); i++) {

                                ele = (Element) nodes.item(i);

                                AppEntry anAppEntry = new AppEntry();

                                anAppEntry.setName(getXmlValue("name", ele));
                                anAppEntry.setUrl(getXmlValue("url", ele));
                                anAppEntry.setImage(getXmlValue("image", ele));
                                appList.add(anAppEntry);
                            }
                            switch (fetchStage) {
                                case 0:

                                    AppData.updateApps.clear();

                                    ArrayList<AppEntry> filteredUpdateApps = filterNewApps(appList);
                                    // The filtered first catalog is used only if at least four
                                    // entries remain. With ten entries and seven of them
                                    // installed, three remain, so all ten unfiltered entries are
                                    // kept.
                                    if (filteredUpdateApps.size() >= 4) {
                                        AppData.updateApps.addAll(filteredUpdateApps);
                                    } else {
                                        AppData.updateApps.addAll(appList);
                                    }
                                    fetchStage++;
                                    fetchAppList(updateListUrl);
                                    break;
                                case 1:

                                    // The second catalog is always filtered, even down to nothing.
                                    // An empty recommendApps makes ShareActivity poll 25 times and
                                    // then hide its list.
                                    AppData.recommendApps.clear();
                                    AppData.recommendApps.addAll(filterNewApps(appList));
                                    openStartScreen();
                                    break;
                            }
                        } catch (Exception e) {

                            // Any parse or filtering failure still moves on to the start screen,
                            // and the lists keep whatever was added before the error.
                            e.printStackTrace();
                            openStartScreen();
                        }
                    }
                }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // Timeouts and lost connections are logged; any error moves the app on to the
                // start screen.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Log.e("Error", " Volley Paersing Error " + error.getMessage());
                }
                openStartScreen();


            }
        });
        // Created once and reused, so the second stage's request joins the same queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(mStringRequest);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers when the splash screen goes away, which happens right
        // after openStartScreen calls finish.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
