/*
 * Reads identity and vehicle document numbers from a photo by sending it to the Cloud Vision API
 * and matching the detected text against number patterns. callCloudVision stores the document type
 * and side, then runs annotate on a background task. convertResponseToString walks the text
 * annotations and writes any matches into the instance fields, and onPostExecute then reads those
 * fields on the main thread to show toasts and fill the two text views. The string
 * convertResponseToString returns reaches onPostExecute but is not used there, so the fields are
 * the only path for results. Fields are not reset between calls on one instance unless a scan
 * finds no text at all.
 */
package com.cybenia.team_salestrack.team_track.dashboard.team_track_utility;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.cybenia.team_salestrack.VerhoeffAlgorithm;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.vision.v1.Vision;
import com.google.api.services.vision.v1.model.AnnotateImageRequest;
import com.google.api.services.vision.v1.model.AnnotateImageResponse;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesRequest;
import com.google.api.services.vision.v1.model.BatchAnnotateImagesResponse;
import com.google.api.services.vision.v1.model.EntityAnnotation;
import com.google.api.services.vision.v1.model.Feature;
import com.google.api.services.vision.v1.model.Image;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VisionApiUtility {

    /**
     * These are the documentType values that select ID or vehicle parsing, and all comparisons
     * against them ignore case.
     */
    private final String ID_DOC="id_doc";
    private final String VEHICLE_DOC="vehicle_doc";

    private String vehicleProofType="";
    /**
     * Holds the ID type matched last during a scan. onPostExecute uses it to choose which number
     * to show, and a later match in the same scan overwrites an earlier one.
     */
    private String idDocs="";
    private boolean backID=false;
    @SuppressLint("StaticFieldLeak")
    private static Context mcontext;
    private String document;
    /**
     * Sentinel meaning no valid number was found. Every number field starts with it, and the
     * checks compare against it ignoring case.
     */
    private final String WRONG_IMAGE = "wrong image";
    /**
     * Set to the accepted front-side ID number in onPostExecute; being static, it is shared by all
     * instances.
     */
    private static String idProofNumber;
    private String idImage="";
    private String idBackImage="";
    private boolean firstImageIsSelected = false;
    public String panNumber = WRONG_IMAGE;
    private String dlNumber = WRONG_IMAGE;
    private String voterNumber = WRONG_IMAGE;

    private String aadharNumber = WRONG_IMAGE;

    /**
     * Holds the RC number, or a fixed insurance message when an insurance page was recognised.
     */
    private String vehicleProofNumber=WRONG_IMAGE;

    private static String accessToken;

    public VisionApiUtility() {

    }

    /**
     * document and backID must be set before the task starts, because the scan reads them on the
     * worker thread. The progress dialog blocks the screen until onPostExecute dismisses it. This
     * also happens after an I/O or API error, since doInBackground then returns a failure message
     * instead of throwing.
     */
    public void callCloudVision(final Bitmap bitmap, boolean backIDFlag, String documentType, AppCompatTextView tvIdProofNumber, AppCompatTextView tv_imageName, String token, Context context) throws IOException {
        backID=backIDFlag;
        document = documentType;
        mcontext = context;
        // Do the real work in an async task, because we need to use the network anyway
        @SuppressLint("StaticFieldLeak") AsyncTask<Object, Void, String> labelDetectionTask = new AsyncTask<Object, Void, String>() {
            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                dialog = new ProgressDialog(context);
                dialog.setCancelable(false);
                dialog.setMessage("Validating Documents...");
                dialog.show();
            }

            @Override
            protected String doInBackground(Object... params) {
                try {
                    BatchAnnotateImagesResponse response = annotate(bitmap, token);
                    return convertResponseToString(response);

                } catch (GoogleJsonResponseException e) {
                    Log.e("Vision api", "Request failed: " + e.getContent());
                } catch (IOException e) {
                    Log.d("Vision Api", "Request failed: " + e.getMessage());
                }
                // After a failure the fields keep their previous values, so onPostExecute shows
                // whatever an earlier scan on this instance left, or WRONG_IMAGE.
                return "Cloud Vision API request failed.";
            }

            protected void onPostExecute(String result) {
                if (document.equalsIgnoreCase(ID_DOC) && idDocs != null) {
                    if (!backID) {
                        // The front side is accepted if any of the driving licence, Aadhaar or
                        // voter numbers is found, and the matching type updates the views.
                        if (dlNumber.equalsIgnoreCase(WRONG_IMAGE)
                                && aadharNumber.equalsIgnoreCase(WRONG_IMAGE) && voterNumber.equalsIgnoreCase(WRONG_IMAGE)
                        ) {
                            Toast.makeText(mcontext, "Please Upload Correct Document", Toast.LENGTH_SHORT).show();
                            tvIdProofNumber.setText(WRONG_IMAGE);
                        } else {

                            // Shows the number for the type the scan named last. For example, a
                            // voter number matched after the Aadhaar groups makes the voter number
                            // the one displayed.
                            if (idDocs.equalsIgnoreCase("Aadhar Card")) {
                                Toast.makeText(mcontext, "Aadhar Card uploaded", Toast.LENGTH_SHORT).show();
                                tvIdProofNumber.setText(aadharNumber);
                                idProofNumber = aadharNumber;
                                tv_imageName.setText("Aadhar Card");
                                } else if (idDocs.equalsIgnoreCase("Voter Id")) {
                                Toast.makeText(mcontext, "Voter Id Card uploaded", Toast.LENGTH_SHORT).show();
                                tvIdProofNumber.setText(voterNumber);
                                idProofNumber = voterNumber;
                                tv_imageName.setText("Voter Id");
                                } else if (idDocs.equalsIgnoreCase("Driving License")) {
                                Toast.makeText(mcontext, "Driving License uploaded", Toast.LENGTH_SHORT).show();
                                tvIdProofNumber.setText(dlNumber);
                                idProofNumber = dlNumber;
                                tv_imageName.setText("Driving License");
                                }
                        }
                    } else {
                        // Back-side ID images are always reported as wrong here; the scan only
                        // logs their text.
                        Toast.makeText(mcontext, "Please Upload Correct Document", Toast.LENGTH_SHORT).show();
                        tvIdProofNumber.setText(WRONG_IMAGE);
                    }
                }

                // A vehicle document is accepted either as an insurance page or as an RC number,
                // and vehicleProofType supplies the label for the view.
                if (document.equalsIgnoreCase(VEHICLE_DOC)) {

                    if (!vehicleProofNumber.equalsIgnoreCase(WRONG_IMAGE)) {
                        tvIdProofNumber.setText(vehicleProofNumber);
                        tv_imageName.setText(vehicleProofType);
                    } else {
                        tvIdProofNumber.setText(WRONG_IMAGE);
                    }
                }
                // Dismissed last, so the dialog stays up while the views are updated, on success
                // and failure alike.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        }.execute();
    }

    /**
     * Sends the photo to Cloud Vision for label and text detection with the given OAuth token and
     * returns its answer.
     */
    public static BatchAnnotateImagesResponse annotate(Bitmap bitmap, String token) throws IOException {
        // The caller supplies the OAuth access token, and the credential is built from that token
        // alone, with no refresh token set.
        GoogleCredential credential = new GoogleCredential().setAccessToken(token);
        HttpTransport httpTransport = AndroidHttp.newCompatibleTransport();
        GsonFactory jsonFactory = GsonFactory.getDefaultInstance();

        Vision.Builder builder = new Vision.Builder(httpTransport, jsonFactory, credential);
        // The endpoint can be changed through the vision.root_url system property; otherwise the
        // library's default Vision URL is used.
        builder.setRootUrl(System.getProperty("vision.root_url", Vision.DEFAULT_ROOT_URL));
        Vision vision = builder.build();

        // Create the vision components for label and text detection and place on Request
        List<Feature> featureList = new ArrayList<>();
        Feature labelDetection = new Feature();
        labelDetection.setType("LABEL_DETECTION");
        labelDetection.setMaxResults(20);
        featureList.add(labelDetection);

        Feature textDetection = new Feature();
        textDetection.setType("TEXT_DETECTION");
        textDetection.setMaxResults(20);

        featureList.add(textDetection);

        // Exactly one image goes into the batch with both features, which is why the parser reads
        // only response 0.
        List<AnnotateImageRequest> imageList = new ArrayList<>();
        AnnotateImageRequest annotateImageRequest = new AnnotateImageRequest();
        Image base64EncodedImage = getBase64EncodedJpeg(bitmap);
        Log.e("base64EncodedImage==> ", String.valueOf(base64EncodedImage));
        annotateImageRequest.setImage(base64EncodedImage);
        annotateImageRequest.setFeatures(featureList);
        imageList.add(annotateImageRequest);

        BatchAnnotateImagesRequest batchAnnotateImagesRequest = new BatchAnnotateImagesRequest();
        batchAnnotateImagesRequest.setRequests(imageList);

        Vision.Images.Annotate annotateRequest = vision.images().annotate(batchAnnotateImagesRequest);
        annotateRequest.setDisableGZipContent(true);
        Log.d("Vision Api", "sending request");

        return annotateRequest.execute();
    }

    /**
     * Runs on the worker thread and expects at least one response in the batch, as annotate always
     * sends one image.
     */
    private String convertResponseToString(BatchAnnotateImagesResponse response) {

        StringBuilder message = new StringBuilder("Results:\n\n");
        message.append("Labels:\n");
        List<EntityAnnotation> labels = response.getResponses().get(0).getLabelAnnotations();
        if (labels != null) {
            for (EntityAnnotation label : labels) {
                message.append(
                        String.format(Locale.getDefault(), "%.3f: %s", label.getScore(), label.getDescription()));
                message.append("\n");
            }
        } else {
            message.append("nothing\n");
        }

        message.append("Texts:\n"); //it loops through response[0], since we only had to send vision 1 request(1 image)
        List<EntityAnnotation> texts = response.getResponses().get(0).getTextAnnotations();
        if (texts != null) {
            // Collects consecutive four-digit fragments, each with a leading space, because the
            // text annotations can split one number into separate groups.
            String aadharNumberTemp = "";
            for (EntityAnnotation text : texts) {
                message.append(String.format(Locale.getDefault(), "%s: %s", text.getLocale(), text.getDescription()));
                message.append("\n");

                if (document.equalsIgnoreCase(ID_DOC)) {
                    if (!backID) {

                        Log.e("DocScan", "voter id card = " + text.getDescription());
                        Pattern AadharGroupRegex = Pattern.compile("[0-9]{4}");

                        Matcher AadharGroup = AadharGroupRegex.matcher(text.getDescription());
                        // matches() requires the whole fragment to be exactly four digits, so a
                        // fragment such as "1234 5678" is skipped.
                        if (AadharGroup.matches()) {
                            aadharNumberTemp = aadharNumberTemp+" "+text.getDescription();
                            // Each group adds 5 characters. Three groups give 15, e.g. " 1234 5678
                            // 9012"; four give 20, and the last 14 characters keep the final three
                            // groups. No other length is checked, so a fifth or later group adds
                            // no new number.
                            if (aadharNumberTemp.length() == 20) {
                                String finaltxt = aadharNumberTemp.substring(aadharNumberTemp.length() - 14);
                                if (finaltxt.length() == 14) {
                                    final String numberMatchRegex = "[0-9]{4}[ ][0-9]{4}[ ][0-9]{4}";
                                    Pattern AadharNumberMatchRegex = Pattern.compile(numberMatchRegex);
                                    Matcher AadharnumberMatch = AadharNumberMatchRegex.matcher(finaltxt);
                                    if (AadharnumberMatch.find()) {
                                        // The 12 digits, with spaces removed, must pass the
                                        // Verhoeff checksum, which catches a single misread digit
                                        // or two swapped neighbours before the spaced number is
                                        // stored.
                                        boolean aadhaarnumbercheck = VerhoeffAlgorithm.validateVerhoeff(AadharnumberMatch.group().replaceAll(" ", ""));
                                        if (aadhaarnumbercheck) {
                                            aadharNumber = AadharnumberMatch.group();
                                        }
                                    }
                                }
                            } else if (aadharNumberTemp.length() == 15) {
                                final String numberMatchRegex = "[0-9]{4}[ ][0-9]{4}[ ][0-9]{4}";
                                Pattern AadharNumberMatchRegex = Pattern.compile(numberMatchRegex);
                                Matcher AadharnumberMatch = AadharNumberMatchRegex.matcher(aadharNumberTemp);
                                if (AadharnumberMatch.find()) {
                                    boolean aadhaarnumbercheck = VerhoeffAlgorithm.validateVerhoeff(AadharnumberMatch.group().replaceAll(" ", ""));
                                    if (aadhaarnumbercheck) {
                                        aadharNumber = AadharnumberMatch.group();
                                    }
                                }
                                Log.e("Aadhar number==> ", String.valueOf(aadharNumber));
                            }
                            // Set once the fragments complete a valid number. The licence and
                            // voter checks below can override it for later fragments.
                            if (!aadharNumber.equalsIgnoreCase(WRONG_IMAGE)) idDocs = "Aadhar Card";
                        }
                        // A licence must be a whole fragment of two letters, a hyphen and 13
                        // digits, in any case. A match sets idDocs even if an Aadhaar number was
                        // found earlier.
                        Pattern DrivingLicenceRegex = Pattern.compile("[A-Z]{2}[-][0-9]{13}", Pattern.CASE_INSENSITIVE);
                        Matcher MatchDL = DrivingLicenceRegex.matcher(text.getDescription());
                        if (MatchDL.matches()) {
                            Log.e("DocScan", "if match values= " + text.getDescription());
                            idDocs = "Driving License";
                            dlNumber = text.getDescription();
                        }

                        // A voter ID must be a whole fragment of three letters followed by seven
                        // digits.
                        Pattern votingId = Pattern.compile("[A-Z]{3}[0-9]{7}", Pattern.CASE_INSENSITIVE);
                        Matcher matchVoterId = votingId.matcher(text.getDescription());
                        if (matchVoterId.matches()) {
                            Log.e("DocScan", "if match values voter id = " + text.getDescription());
                            idDocs = "Voter Id";
                            voterNumber = text.getDescription();
                        }

                        if(aadharNumber.equalsIgnoreCase(WRONG_IMAGE)
                                && voterNumber.equalsIgnoreCase(WRONG_IMAGE) &&  dlNumber.equalsIgnoreCase(WRONG_IMAGE)){
                            idImage = null;
                            idBackImage = null;
                        }
                    } else {
                        Log.e("DocScan", " back image = " + text.getDescription());
                    }
                }

                if (document.equalsIgnoreCase(VEHICLE_DOC)) {
                    Log.e("DocScan", "vehicle = " + text.getDescription());
                    // Any fragment reading exactly "Insurance", ignoring case, marks the photo as
                    // an insurance document; the toast is posted once for each such fragment.
                    if (text.getDescription().equalsIgnoreCase("Insurance")) {
                        Log.e("DocScan", "vehicle doc = " + text.getDescription());
                        vehicleProofNumber = "Insurance Uploaded";
                        // Runs on a background thread, so the toast is posted to the main thread
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mcontext,"Insurance Succesfully Uploaded",Toast.LENGTH_SHORT).show());
                        vehicleProofType="Insurance";
                    }
                    Pattern RCRegex = Pattern.compile("[A-Z]{3}[0-9]{6}[A-Z]{3}[0-9]{5}", Pattern.CASE_INSENSITIVE);
                    Pattern RCAltRegex = Pattern.compile("[A-Z]{2}[0-9]{1}[A-Z]{4}[0-9]{1}[A-Z]{1}[0-9]{8}", Pattern.CASE_INSENSITIVE);

                    Matcher matchRC = RCRegex.matcher(text.getDescription());
                    Matcher matchRCAlt = RCAltRegex.matcher(text.getDescription());

                    // Two RC shapes are accepted. One is three letters, six digits, three letters
                    // and five digits; the other is two letters, a digit, four letters, a digit, a
                    // letter and eight digits. A later RC match overwrites an insurance result.
                    if (matchRC.matches()) {
                        vehicleProofNumber = "" + text.getDescription();
                        vehicleProofType="RC";

                    } else if (matchRCAlt.matches()) {
                        vehicleProofNumber = "" + text.getDescription();
                        vehicleProofType="RC";
                    }
                }

                if(document.equalsIgnoreCase("trackerId")){

                        String testData = text.getDescription();

                        if(testData.equalsIgnoreCase("")){

                        }



                }



            }
        } else {
            // With no text at all, every number field is reset to WRONG_IMAGE, so results from an
            // earlier scan on this instance are not shown again.
            dlNumber = WRONG_IMAGE;
            aadharNumber = WRONG_IMAGE;
            voterNumber = WRONG_IMAGE;
            panNumber = WRONG_IMAGE;
            vehicleProofNumber=WRONG_IMAGE;

            message.append("nothing\n");
        }

        return message.toString();
    }

    /**
     * Compresses the bitmap as JPEG at quality 90 and stores the bytes base64-encoded in the
     * Image, which is the form the request's image content takes.
     */
    public static Image getBase64EncodedJpeg(Bitmap bitmap) {
        Image image = new Image();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        byte[] imageBytes = byteArrayOutputStream.toByteArray();
        image.encodeContent(imageBytes);
        return image;
    }
}
