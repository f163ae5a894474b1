/*
 * Plain holder of three public, mutable strings with no checks.
 */
package model;

/**
 * One entry of the app list that AppListFetcher.parseApps reads.
 */
public class AppInfo {
    public String appName;
    public String appLink;
    public String iconLink;
}
