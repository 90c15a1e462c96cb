/*
 * Finds or creates the device's Amazon SNS platform endpoint for a push token, and keeps its ARN
 * in shared preferences between runs. registerWithSNS reads the stored ARN. It creates an endpoint
 * through createEndpoint when none is stored or when the stored one is gone, then rewrites the
 * endpoint's token and enabled flag if they no longer match. Every SNS call blocks, and
 * AwsSnsRegWorker invokes it from its background doWork.
 */
package com.app.haconvention.fcm;

import android.content.SharedPreferences;

import base.base.baseframework.Utils;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sns.AmazonSNSClient;
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest;
import com.amazonaws.services.sns.model.CreatePlatformEndpointResult;
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest;
import com.amazonaws.services.sns.model.GetEndpointAttributesResult;
import com.amazonaws.services.sns.model.InvalidParameterException;
import com.amazonaws.services.sns.model.NotFoundException;
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest;
import com.app.haconvention.MyApplication;
import com.app.haconvention.utils.Constants;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AwsSnsRegister {

    public static final String END_POINT_ERN = "END_POINT_ERN";
    private static String cognitoIdentityPool;
    private static String platformApplicationArn;
    MyApplication application;
    /**
     * Instance initializers run after the class's static block, so cognitoIdentityPool already
     * holds the environment's pool id here; the credentials and the client both use the
     * ap-southeast-1 region.
     */
    CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(MyApplication.getInstance(), cognitoIdentityPool, Regions.AP_SOUTHEAST_1);
    AmazonSNSClient client = new AmazonSNSClient(credentialsProvider);

    static {
        // Picks the platform application ARN and identity pool when the class loads, from the
        // build environment; any value other than DEV or UAT gets the production pair.
        if (Constants.ENV == Constants.ENVIRONMENT.DEV) {
            platformApplicationArn ="<DEV_PLATFORM_APPLICATION_ARN>";
            cognitoIdentityPool ="<DEV_COGNITO_IDENTITY_POOL_ID>";
        } else if (Constants.ENV == Constants.ENVIRONMENT.UAT) {
            platformApplicationArn = "<UAT_PLATFORM_APPLICATION_ARN>";
            cognitoIdentityPool = "<UAT_COGNITO_IDENTITY_POOL_ID>";
        } else {
            platformApplicationArn = "<PROD_PLATFORM_APPLICATION_ARN>";
            cognitoIdentityPool = "<PROD_COGNITO_IDENTITY_POOL_ID>";
        }

    }
    public String registerWithSNS(String token) {

        client.setRegion(Region.getRegion(Regions.AP_SOUTHEAST_1));
        String endpointArn = retrieveEndpointArn();
        boolean updateNeeded = false;
        // createNeeded is cleared after the first create, so the second create below runs only
        // when the lookup throws NotFoundException for a stored ARN.
        boolean createNeeded = (null == endpointArn);
        if (createNeeded) {
            // 1. create endpoint    get endpointArn
            endpointArn = createEndpoint(token);
            createNeeded = false;
        }
        System.out.println("Retrieving platform endpoint data...");
        // 2.  looking up endpoint
        try {
            GetEndpointAttributesRequest geaReq =
                    new GetEndpointAttributesRequest()
                            .withEndpointArn(endpointArn);
            GetEndpointAttributesResult geaRes =
                    client.getEndpointAttributes(geaReq);

            // An update is needed when SNS holds a different token, for example after a token
            // refresh, or when Enabled is anything but true in any letter case.
            updateNeeded = !geaRes.getAttributes().get("Token").equals(token)
                    || !geaRes.getAttributes().get("Enabled").equalsIgnoreCase("true");

        } catch (NotFoundException nfe) {
            // we had a stored ARN, but the endpoint associated with it disappeared. Recreate it
            createNeeded = true;
        }

        if (createNeeded) {
            endpointArn = createEndpoint(token);
        }
        //  3.  if endpoint expired or needed attribute
        if (updateNeeded) {
            // if the endpoint is not enabled or has a different token, update it

            Map<String, String> attribs = new HashMap<>();
            // 4. update endpoint
            attribs.put("Token", token);
            // Both attributes are written together, so a disabled endpoint is re-enabled with the
            // current token and keeps the same ARN.
            attribs.put("Enabled", "true");
            SetEndpointAttributesRequest saeReq =
                    new SetEndpointAttributesRequest()
                            .withEndpointArn(endpointArn)
                            .withAttributes(attribs);
            client.setEndpointAttributes(saeReq);
        }
        //5. return endpointArn
        return endpointArn;
    }

    private String createEndpoint(String token) {
        String endpointArn = null;
        try {
            CreatePlatformEndpointRequest cpeReq =
                    new CreatePlatformEndpointRequest()
                            .withPlatformApplicationArn(platformApplicationArn)
                            .withToken(token);
            CreatePlatformEndpointResult cpeRes = client
                    .createPlatformEndpoint(cpeReq);
            endpointArn = cpeRes.getEndpointArn();
        } catch (InvalidParameterException ipe) {
            // the exception message will detail the problem
            String message = ipe.getErrorMessage();
            System.out.println("Exception message: " + message);

            // matches() needs the whole message to fit and .* does not cross line breaks; for a
            // message containing 'Endpoint arn:aws:sns:x already exists with the same token',
            // group 1 is 'arn:aws:sns:x', because [^ ]+ stops at the next space.
            Pattern p = Pattern
                    .compile(".*Endpoint (arn:aws:sns[^ ]+) already exists " +
                            "with the same token.*");
            Matcher m = p.matcher(message);
            if (m.matches()) {
                endpointArn = m.group(1);
            } else {
                // rethrow, exception unrelated to an already existing ARN
                throw ipe;
            }
        }

        // Stores the ARN whether it came from the create result or from the error message, so the
        // next run finds it through retrieveEndpointArn.
        storeEndpointArn(endpointArn);
        return endpointArn;
    }

    private String retrieveEndpointArn() {
        SharedPreferences settings = Utils.getSharedPreferrence(MyApplication.getInstance());
        return settings.getString(END_POINT_ERN, null);
    }

    private void storeEndpointArn(String endpointArn) {
        SharedPreferences settings = Utils.getSharedPreferrence(MyApplication.getInstance());
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(END_POINT_ERN, endpointArn);
        // commit writes synchronously, so the ARN is saved before registerWithSNS returns.
        editor.commit();

    }


    /**
     * Removing the key makes the next registerWithSNS call treat the device as unregistered and
     * create an endpoint.
     */
    public static void resetEndpointArn() {
        SharedPreferences settings = Utils.getSharedPreferrence(MyApplication.getInstance());
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(END_POINT_ERN);
        editor.commit();

    }

}
