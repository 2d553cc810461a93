// Stand-in for Firebase Remote Config's FetchThrottledException (the fetch was throttled).
package remote;

public class CurveLutScript extends Exception {
}
