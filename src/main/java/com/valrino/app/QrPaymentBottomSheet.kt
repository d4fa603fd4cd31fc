/*
 * Runs a QR deposit flow inside a bottom sheet. It reads the enabled QR deposit methods from
 * Firestore, builds one radio button per method, and shows the chosen method's QR image, which the
 * user can save into a subfolder of Pictures. The user then enters an amount and picks a payment
 * screenshot. Submit validates these inputs, uploads the screenshot as Base64 to ImgBB through a
 * Volley queue, and on success writes a Pending deposit request to a global collection and to the
 * user's transactions in one batch. The asynchronous steps share state through fields: the
 * selected method, the picked image Uri, the ImgBB key, and the list that maps radio button
 * positions to methods.
 */
package com.valrino.app

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView

import com.airbnb.lottie.LottieAnimationView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.StringRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.Timestamp
import com.google.firebase.auth.ktx.auth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.valrino.app.models.DepositMethod
import com.valrino.app.utils.AppRequestQueue
import com.valrino.app.utils.UserSessionManager
import com.squareup.picasso.Picasso

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Date

import org.json.JSONObject

/**
 * A dialog fragment with no arguments. Every Firestore read and network call starts either from
 * onViewCreated or from one of its buttons.
 */
class QrPaymentBottomSheet : BottomSheetDialogFragment() {

    private val db = Firebase.firestore
    /**
     * All view fields are lateinit and are bound in onViewCreated, so no method that touches them
     * may run before that.
     */
    private lateinit var tvQrTitle: TextView
    private lateinit var scrollViewQrContent: NestedScrollView
    private lateinit var layoutNoQrAvailable: LinearLayout
    private lateinit var lottieAnimationView: LottieAnimationView
    private lateinit var rgDepositMethods: RadioGroup
    private lateinit var ivQrCode: ImageView
    private lateinit var tvQrStatus: TextView
    private lateinit var btnDownloadQr: MaterialButton
    private lateinit var etAmountQr: TextInputEditText
    private lateinit var tvUploadStatus: TextView
    private lateinit var ivScreenshotPreview: ImageView
    private lateinit var btnSelectScreenshot: MaterialButton
    private lateinit var btnSubmitQrDeposit: MaterialButton

    /**
     * Set only by onActivityResult after a successful pick. handleSubmit refuses to upload while
     * it is null.
     */
    private var selectedImageUri: Uri? = null
    /**
     * Set by updateSelectedMethod. Its name also goes into the saved QR file name and into the
     * request's method field.
     */
    private var selectedMethod: DepositMethod? = null
    /**
     * Holds the url field of the last successful ImgBB response and is passed on to
     * submitDepositRequest.
     */
    private var uploadedImageUrl: String? = null
    private val auth = Firebase.auth

    /**
     * These request codes are matched in onActivityResult and onRequestPermissionsResult, so
     * within this fragment they only need to differ from each other.
     */
    private val PICK_IMAGE_REQUEST = 1001
    private val STORAGE_PERMISSION_CODE = 1002

    // Loaded from Firestore; empty until the key has been fetched.
    private var imgbbApiKey: String = ""

    // List to hold fetched deposit methods with QR codes
    private val depositMethodsList: MutableList<DepositMethod> = mutableListOf()

    /**
     * Lazy, so requireContext runs on the first upload, while the fragment is attached, rather
     * than when the fragment is constructed.
     */
    private val requestQueue by lazy { AppRequestQueue.get(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run in onCreate, before the dialog is built, or the theme is not
        // applied.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_qr_payment, container, false)
    }

    /**
     * Both Firestore reads started here run concurrently. Submit stays disabled until the method
     * list arrives and selects a method. The key may arrive later, which handleSubmit checks for.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind Views
        tvQrTitle = view.findViewById(R.id.tv_qr_title)
        scrollViewQrContent = view.findViewById(R.id.scroll_view_qr_content)
        layoutNoQrAvailable = view.findViewById(R.id.layout_no_qr_available1)
        lottieAnimationView = view.findViewById(R.id.lottie_animation_view)
        rgDepositMethods = view.findViewById(R.id.rg_deposit_methods)
        ivQrCode = view.findViewById(R.id.iv_qr_code_popup)
        tvQrStatus = view.findViewById(R.id.tv_qr_status)
        btnDownloadQr = view.findViewById(R.id.btn_download_qr)
        etAmountQr = view.findViewById(R.id.et_amount_qr)
        tvUploadStatus = view.findViewById(R.id.tv_upload_status)
        ivScreenshotPreview = view.findViewById(R.id.iv_uploaded_screenshot_preview)
        btnSelectScreenshot = view.findViewById(R.id.btn_select_screenshot)
        btnSubmitQrDeposit = view.findViewById(R.id.btn_submit_qr_deposit)

        // Initial state: disable submit until ready
        btnSubmitQrDeposit.isEnabled = false


        setupListeners()
        fetchDepositMethods()
        fetchApiKeysFromFirestore()
    }

    // Loads the ImgBB API key from Firestore
    private fun fetchApiKeysFromFirestore() {
        // The key lives in app_controls/api_keys under "imgbbKey". A missing field leaves it
        // empty, which handleSubmit checks before any upload. The answer can come after the sheet
        // was closed, so its toasts use the application's context.
        val context = requireContext().applicationContext
        val docRef = db.collection("app_controls").document("api_keys")
        docRef.get()
            .addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    imgbbApiKey = document.getString("imgbbKey") ?: ""
                    Log.d("QrPaymentBottomSheet", "ImgBB API key loaded successfully.")
                } else {
                    Log.e("QrPaymentBottomSheet", "API keys document does not exist.")
                    Toast.makeText(context, "Error: API config missing.", Toast.LENGTH_SHORT).show()
                }
            }
            .addOnFailureListener { e ->
                Log.e("QrPaymentBottomSheet", "Failed to fetch API keys", e)
                Toast.makeText(context, "Error loading API config.", Toast.LENGTH_SHORT).show()
            }
    }

    private fun setupListeners() {
        btnDownloadQr.setOnClickListener { checkAndRequestPermission() }
        btnSelectScreenshot.setOnClickListener { openImageChooser() }
        btnSubmitQrDeposit.setOnClickListener { handleSubmit() }

        // Listener for RadioButtons
        rgDepositMethods.setOnCheckedChangeListener { group, checkedId ->
            val radioButton = group.findViewById<RadioButton>(checkedId)
            val index = group.indexOfChild(radioButton)
            if (index != -1 && index < depositMethodsList.size) {
                val method = depositMethodsList[index]
                updateSelectedMethod(method)
            }
        }
    }

    // --- Data Fetching and UI Management ---

    private fun fetchDepositMethods() {
        // Only documents whose enabled and qrMethod fields are both true are returned.
        db.collection("deposit_methods")
            .whereEqualTo("enabled", true)
            .whereEqualTo("qrMethod", true)
            .get()
            .addOnSuccessListener { snapshot ->
                if (snapshot.isEmpty) {
                    Log.w("QrPaymentBottomSheet", "No enabled QR methods found.")
                    showNoMethodsUI()
                    return@addOnSuccessListener
                }

                // Cleared before refilling so the list stays aligned one-to-one with the radio
                // buttons that setupMethodSelection rebuilds.
                depositMethodsList.clear()
                for (document in snapshot.documents) {
                    // Each document is mapped to DepositMethod and its id is replaced by the
                    // Firestore document id. Documents that map to null are skipped, so a snapshot
                    // where none map also ends in the no-methods view.
                    document.toObject(DepositMethod::class.java)?.copy(id = document.id)?.let {
                        depositMethodsList.add(it)
                    }
                }

                if (depositMethodsList.isEmpty()) {
                    showNoMethodsUI()
                } else {
                    showMethodsUI()
                    setupMethodSelection()
                }
            }
            .addOnFailureListener { e ->
                Log.e("QrPaymentBottomSheet", "Error fetching deposit methods", e)
                showNoMethodsUI()
            }
    }

    /**
     * This and showMethodsUI are opposites: one shows the empty-state layout with its animation
     * running, the other shows the title and scrollable content with the animation stopped.
     */
    private fun showNoMethodsUI() {
        tvQrTitle.visibility = View.GONE
        scrollViewQrContent.visibility = View.GONE
        layoutNoQrAvailable.visibility = View.VISIBLE
        lottieAnimationView.playAnimation()
    }

    private fun showMethodsUI() {
        tvQrTitle.visibility = View.VISIBLE
        scrollViewQrContent.visibility = View.VISIBLE
        layoutNoQrAvailable.visibility = View.GONE
        lottieAnimationView.cancelAnimation()
    }

    private fun setupMethodSelection() {
        // Old buttons are removed first so that group positions match list indices again.
        rgDepositMethods.removeAllViews()

        depositMethodsList.forEachIndexed { index, method ->
            val radioButton = RadioButton(context).apply {
                text = method.name
                id = View.generateViewId()
                setTextColor(ContextCompat.getColor(context, R.color.black))
                setPadding(16, 16, 16, 16)
            }
            rgDepositMethods.addView(radioButton)

            // Select the first method by default
            if (index == 0) {
                radioButton.isChecked = true
                // The first method is shown right away. For example, with methods [A, B] the sheet
                // opens on A's QR without a tap.
                updateSelectedMethod(method) // Initial update
            }
        }
    }

    /**
     * Either branch below marks the method selected and enables submit, so a method without a QR
     * link can still be submitted. Picasso loads the link asynchronously, showing placeholder_qr
     * while loading and ic_profile on error.
     */
    private fun updateSelectedMethod(method: DepositMethod) {
        ivQrCode.visibility = View.VISIBLE
        tvQrStatus.visibility = View.VISIBLE

        val qrLink = method.qrlink

        // Both a null and an empty qrlink lead to the placeholder image and hide the download
        // button.
        if (qrLink.isNullOrEmpty()) {
            ivQrCode.setImageResource(R.drawable.ic_profile) // Fallback placeholder
            tvQrStatus.text = "QR Code missing for ${method.name}. Please contact admin."
            btnDownloadQr.visibility = View.GONE
        } else {
            // Use Picasso to load the QR image
            Picasso.get()
                .load(qrLink)
                .placeholder(R.drawable.placeholder_qr)
                .error(R.drawable.ic_profile)
                .into(ivQrCode)

            tvQrStatus.text = "QR Code for ${method.name} loaded."
            btnDownloadQr.visibility = View.VISIBLE
        }

        selectedMethod = method
        // Enable submit button once a method is selected (in case it was disabled)
        btnSubmitQrDeposit.isEnabled = true
    }

    // --- Image Download Logic ---

    private fun checkAndRequestPermission() {
        val permission = android.Manifest.permission.WRITE_EXTERNAL_STORAGE

        // From Android 10 (Q) onward the save goes through MediaStore, which needs no storage
        // permission, so the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveQrCodeToGallery()
        } else {
            val ctx = context
            if (ctx != null && ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED) {
                saveQrCodeToGallery()
            } else {
                requestPermissions(arrayOf(permission), STORAGE_PERMISSION_CODE)
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the storage request code is handled. The first grant result decides, and an empty
        // result array counts as a denial.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveQrCodeToGallery()
            } else {
                Toast.makeText(context, "Permission denied to save QR code.", Toast.LENGTH_SHORT).show()
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun saveQrCodeToGallery() {
        // The save uses whatever bitmap the ImageView currently shows. No drawable, or one that is
        // not a BitmapDrawable, leads to the "not loaded yet" toast.
        val drawable = ivQrCode.drawable
        val bitmap = (drawable as? BitmapDrawable)?.bitmap

        if (bitmap == null) {
            Toast.makeText(context, "QR code image not loaded yet.", Toast.LENGTH_SHORT).show()
            return
        }

        // For a method named Bank saved at 1700000000000 ms this gives
        // QR_Payment_Bank_1700000000000.jpg. With no selected method, App takes the name's place.
        val fileName = "QR_Payment_${selectedMethod?.name ?: "App"}_${System.currentTimeMillis()}.jpg"

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Scoped Storage (Android 10+)
                val resolver = requireContext().contentResolver
                // RELATIVE_PATH places the image in a subfolder of Pictures under the given
                // display name and JPEG MIME type.
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/FF Arena QR")
                }

                // A null Uri, like a null stream below, is turned into an exception so the catch
                // reports it the same way as any other failure.
                val imageUri: Uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    ?: throw Exception("Failed to insert image into MediaStore.")

                val outputStream = resolver.openOutputStream(imageUri)
                    ?: throw Exception("Failed to open output stream.")
                // use closes the stream after the bitmap is written at full JPEG quality.
                outputStream.use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                }

            } else {
                // Legacy External Storage (Android 9 and below)
                val imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                val appDir = File(imagesDir, "FF Arena QR")
                // The folder is created on the first save. If it cannot be created,
                // FileOutputStream throws and the catch reports the failure.
                if (!appDir.exists()) {
                    appDir.mkdirs()
                }
                val image = File(appDir, fileName)

                FileOutputStream(image).use { stream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    // The scan broadcast asks the media scanner to index the new file so gallery
                    // apps list it.
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(image)
                    requireActivity().sendBroadcast(intent)
                }
            }

            // Reached only when neither branch threw.
            Toast.makeText(context, "QR Code Saved to Gallery! Check Pictures/FF Arena QR folder.", Toast.LENGTH_LONG).show()

        } catch (e: Exception) {
            Log.e("QrPaymentBottomSheet", "Error saving QR code: ${e.message}")
            Toast.makeText(context, "Failed to save QR code: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }


    // --- Image Upload Logic ---

    private fun openImageChooser() {
        // The result arrives in onActivityResult under PICK_IMAGE_REQUEST.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, PICK_IMAGE_REQUEST)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a result without a Uri leaves any earlier selection and preview
        // unchanged.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            selectedImageUri = data.data
            ivScreenshotPreview.setImageURI(selectedImageUri)
            ivScreenshotPreview.visibility = View.VISIBLE
            tvUploadStatus.text = "Screenshot Selected. Click Submit."
        }
    }

    /**
     * The checks run in order: method, amount, screenshot, API key. The first one that fails stops
     * the submission.
     */
    private fun handleSubmit() {
        val amount = etAmountQr.text.toString().trim()
        val method = selectedMethod

        if (method == null) {
            Toast.makeText(context, "Please select a payment method first.", Toast.LENGTH_LONG).show()
            return
        }

        // Only a positive whole number passes. For example, "", "0", "-5" and "12.5" fail, while "
        // 250 " is trimmed to "250" and passes.
        if (amount.isEmpty() || amount.toLongOrNull() == null || amount.toLong() <= 0) {
            etAmountQr.error = "Please enter a valid amount"
            return
        }

        if (selectedImageUri == null) {
            Toast.makeText(context, "Please select the payment screenshot.", Toast.LENGTH_LONG).show()
            return
        }

        // The key is still empty if Firestore has not answered yet or the imgbbKey field is
        // missing.
        if (imgbbApiKey.isEmpty()) {
            Toast.makeText(context, "ERROR: API Key not loaded. Please try again.", Toast.LENGTH_LONG).show()
            return
        }

        // Start upload
        uploadImageToImageBB(selectedImageUri!!, amount, method)
    }

    // Uploads the screenshot to ImgBB, then submits the deposit request with the returned URL
    private fun uploadImageToImageBB(uri: Uri, amount: String, method: DepositMethod) {
        tvUploadStatus.text = "Uploading image... Please wait."
        // Submit is disabled for the whole upload and submission chain. Every failure branch below
        // turns it back on.
        btnSubmitQrDeposit.isEnabled = false

        val bitmap = try {
            // If the image cannot be read, the button is restored and the method returns before
            // any network call.
            MediaStore.Images.Media.getBitmap(context?.contentResolver, uri)
        } catch (e: Exception) {
            tvUploadStatus.text = "❌ Failed to read image. Try again."
            btnSubmitQrDeposit.isEnabled = true
            return
        }

        val byteArrayOutputStream = ByteArrayOutputStream()
        // Compression to reduce size
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        val encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT)

        // The key is sent in the query string, and the image goes in the POST body.
        val url = "https://api.imgbb.com/1/upload?key=$imgbbApiKey"
        // The upload can finish after the sheet was closed; the chain then goes on with the
        // application's context.
        val context = requireContext().applicationContext

        // Volley delivers both listeners on the main thread, so they update views directly.
        val stringRequest = object : StringRequest(com.android.volley.Request.Method.POST, url,
            { response ->
                try {
                    // A successful response must contain a JSON object data with a string url. If
                    // either is missing, the code throws and lands in the catch, which reports a
                    // response error.
                    val json = JSONObject(response)
                    val data = json.getJSONObject("data")
                    uploadedImageUrl = data.getString("url")

                    tvUploadStatus.text = "✅ Uploaded! Submitting request..."
                    Toast.makeText(context, "Screenshot uploaded successfully.", Toast.LENGTH_SHORT).show()

                    // Chain the deposit submission right after successful upload
                    submitDepositRequest(context, amount, uploadedImageUrl!!, method)

                } catch (e: Exception) {
                    Log.e("QrPaymentBottomSheet", "ImageBB JSON Parse Failed: ${e.message}")
                    tvUploadStatus.text = "❌ Upload Failed (Response Error). Try Again."
                    btnSubmitQrDeposit.isEnabled = true
                }
            },
            { error ->
                // This is the network/HTTP error listener
                Log.e("QrPaymentBottomSheet", "ImageBB Upload Failed: ${error.networkResponse?.statusCode}") // Print status code
                // Also print the detailed error response body if available
                val errorMsg: String = error.networkResponse?.data?.let {
                    try {
                        val errorBody = String(it, Charsets.UTF_8)
                        Log.e("QrPaymentBottomSheet", "ImageBB Error Body: $errorBody")
                        "Upload Failed: $errorBody" // Include error body in the status text
                    } catch (e: Exception) {
                        "Upload Failed. Try Again." // Fallback message if body parsing fails
                    }
                } ?: "Upload Failed. Try Again." // Fallback if no networkResponse or data

                tvUploadStatus.text = "❌ $errorMsg" // Display parsed error message to user
                btnSubmitQrDeposit.isEnabled = true
            }) {
            // Volley sends these params as a form-encoded POST body.
            override fun getParams(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["image"] = encodedImage
                return params
            }
        }
        // A 30-second timeout with zero retries, so a slow upload is attempted only once.
        stringRequest.retryPolicy = DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        requestQueue.add(stringRequest)
    }

    // Writes the deposit request to the global collection and to the user's transactions
    private fun submitDepositRequest(context: Context, amount: String, imageUrl: String, method: DepositMethod) {

        // The user id comes from UserSessionManager. A null id stops the submission and re-enables
        // submit.
        val userId = UserSessionManager.getUserId(context)

        if (userId == null) {
            Toast.makeText(context, "User not logged in.", Toast.LENGTH_SHORT).show()
            btnSubmitQrDeposit.isEnabled = true
            return
        }

        // handleSubmit has already validated the amount, so this fallback only guards the parse.
        val amountLong = amount.toLongOrNull() ?: run {
            etAmountQr.error = "Invalid amount"
            btnSubmitQrDeposit.isEnabled = true
            return
        }

        val userDocRef = db.collection("users").document(userId)

        // The user document supplies the name and mobile number stored with the request. A missing
        // document or a failed read stops the submission and re-enables submit.
        userDocRef.get().addOnSuccessListener { userDoc ->
            if (!userDoc.exists()) {
                Log.e("QrPaymentBottomSheet", "User document not found in Firestore!")
                Toast.makeText(context, "User data not found. Cannot submit.", Toast.LENGTH_LONG).show()
                btnSubmitQrDeposit.isEnabled = true
                return@addOnSuccessListener
            }

            // Missing fields fall back to fixed placeholder strings rather than stopping the
            // submission.
            val userName = userDoc.getString("name") ?: "Unknown User"
            val userMobile = userDoc.getString("mobile") ?: "N/A"

            // Generate a unique ID for the deposit request using the global collection reference
            val newDocRef = db.collection("deposit_requests").document()
            // document() with no path creates a random id locally without writing anything. That
            // id is reused for both writes and stored in the docId field, so the two copies share
            // one id. The screenshot URL is stored as transactionRefId.
            val finalDocId = newDocRef.id

            // Deposit request data map with all required fields
            val depositRequestData = hashMapOf(
                "docId" to finalDocId,
                "userId" to userId,
                "userName" to userName,
                "userMobile" to userMobile,
                "amount" to amountLong,
                "transactionRefId" to imageUrl,
                "userTid" to "QR_UPLOAD", // Use a specific value to indicate QR submission method
                "method" to "QR: ${method.name}",
                "status" to "Pending",
                "timestamp" to Timestamp(Date())
            )

            // 1. Batch Write (Global + User Sub-collection)
            val batch = db.batch()

            // A. Global Collection (for Admin)
            val globalRequest = db.collection("deposit_requests").document(finalDocId)
            // A batch commits both writes together or neither, so the global request and the
            // user's copy cannot diverge.
            batch.set(globalRequest, depositRequestData)

            // B. Per-User Collection (for User History), tagged with a 'type' field
            val userRequest = db.collection("users").document(userId)
                .collection("user_transactions").document(finalDocId)

            // Adding a pair to the map creates a new map, so only the user's copy carries type
            // Deposit, and the global copy has no type field.
            batch.set(userRequest, depositRequestData + ("type" to "Deposit"))

            // Log and Commit Batch
            batch.commit()
                .addOnSuccessListener {
                    Toast.makeText(context, "Deposit Request Submitted Successfully!", Toast.LENGTH_LONG).show()
                    // This log entry includes the user's mobile number along with the amount,
                    // image URL and method.
                    Log.i("QrPaymentBottomSheet", "Final Deposit Request Submitted: Amount=$amount, ImageURL=$imageUrl, Method=${method.name}, Mobile=$userMobile")
                    // Dismissed only after both writes commit, so a failure leaves the form filled
                    // in for a retry. A sheet closed or destroyed in the meantime is left as it is.
                    if (isAdded) dismiss() // Close the bottom sheet
                }
                .addOnFailureListener { e ->
                    Toast.makeText(context, "Failed to submit request: ${e.message}", Toast.LENGTH_LONG).show()
                    // After a failed commit the form keeps its amount and screenshot, and the
                    // uploaded URL is not reused. A new submit uploads the screenshot again.
                    btnSubmitQrDeposit.isEnabled = true
                }
        }.addOnFailureListener { e ->
            Log.e("QrPaymentBottomSheet", "Error fetching user document", e)
            Toast.makeText(context, "Error fetching user data: ${e.message}", Toast.LENGTH_LONG).show()
            // A failed user read re-enables submit just as a failed commit does.
            btnSubmitQrDeposit.isEnabled = true
        }
    }

    companion object {
        /**
         * newInstance returns a fresh sheet, and TAG can serve as the fragment tag when the sheet
         * is shown.
         */
        fun newInstance() = QrPaymentBottomSheet()
        const val TAG = "QrPaymentBottomSheet"
    }
}
