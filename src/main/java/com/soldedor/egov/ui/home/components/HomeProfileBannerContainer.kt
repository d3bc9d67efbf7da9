/*
 * Renders the home screen's profile row from a HomeUiState: a round avatar on the left, a text
 * column with a greeting, a masked contact line and status chips, and a banner image on the right.
 * Every piece reads uiState.profile. While the profile is null, each element has shimmer switched
 * on, the greeting reads "Hi, " and the contact line is empty. Tapping the avatar or the greeting
 * calls the same onPersonalInformation callback. Both images load through Coil painters whose
 * placeholder and error drawables stand in for the remote image.
 */
package com.soldedor.egov.ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.data.model.ProfileStatus
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.components.shimmer
import com.soldedor.egov.ui.home.HomeUiState
import androidx.compose.foundation.clickable
import com.soldedor.egov.util.extension.capitalizeWords
import com.soldedor.egov.util.extension.toMaskedEmail
import com.soldedor.egov.util.extension.toMaskedMobileNumber
import egov.app.R
import theme.Shapes

@Composable
fun HomeProfileBannerContainer(
    uiState: HomeUiState,
    onPersonalInformation:()->Unit
) {
    // The profile photo is only shown for verified or pending accounts
    val result = uiState.profile?.isVerifiedAccount.let {
        if(it == true){
            uiState.profile?.photoUrl
        }else if(uiState.profile?.status == ProfileStatus.PENDING){
            uiState.profile?.photoUrl
        }else{
            R.drawable.ic_profile_placeholder_tiny


        }
    }

    // result is either a URL or a drawable resource id, so Coil receives mixed data types. The
    // same tiny placeholder drawable covers both loading and failed loads.
    val imagePainter = rememberImagePainter(
        data = result,
        builder = {
            placeholder(R.drawable.ic_profile_placeholder_tiny)
            error(R.drawable.ic_profile_placeholder_tiny)
        }
    )

    // The avatar and the banner have fixed sizes. The text column is weighted 1f, so it alone
    // shrinks or grows to fill the width left after the 24dp side padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ContentScale.Crop fills the 48dp circle, so non-square photos are not distorted.
        Image(
            painter = imagePainter,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .shimmer(visible = uiState.profile == null)
                .clickable {
                    onPersonalInformation.invoke()
                },
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier
            .width(6.dp))

        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Basic accounts that are NEWLY_CREATED or REJECTED get a generic "Welcome". Everyone
            // else gets "Hi, " plus the capitalized first name, which leaves just "Hi, " when
            // profile or firstName is null. The == true check also lets the compiler treat profile
            // as non-null in the status comparisons.
            val greeting = if(uiState.profile?.isBasicAccount == true && (uiState.profile.status == ProfileStatus.NEWLY_CREATED || uiState.profile.status == ProfileStatus.REJECTED)){
                "Welcome"
            }else{
                "Hi, ${uiState.profile?.firstName?.let { it.capitalizeWords() } ?: "" }"
            }
            DefaultLabel(
                text = greeting,
                modifier = Modifier
                    .fillMaxWidth()
                    .shimmer(visible = uiState.profile == null)
                    .clickable{
                        onPersonalInformation.invoke()
                    },
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(R.color.base),
                fontSize = 17f.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier
                .height(4.dp))

            // This uses the same condition as the greeting, so an account shown "Welcome" is
            // prompted to verify instead of seeing its contact details.
            val secondaryLabel = if(uiState.profile?.isBasicAccount == true && (uiState.profile.status == ProfileStatus.NEWLY_CREATED || uiState.profile.status == ProfileStatus.REJECTED)){
                    "Verify your account"
            }else{
                // Local mobile users see their number masked with the session's country code
                // prefix, which is empty if the session manager or country detail is missing.
                // Others see their masked email, or an empty string if there is none.
                if(uiState.profile?.isLocalMobileNo == true){
                    val countryCode = uiState.sessionManager?.getCountryDetail()?.selectedCountryCodeWithPlus ?: ""
                    uiState.profile.mobileNumber.orEmpty().toMaskedMobileNumber(countryCode)
                }else{
                    uiState.profile?.emailAddress?.let {
                        it.toMaskedEmail()
                    } ?: ""
                }
            }
            DefaultLabel(
                text = secondaryLabel,
                modifier = Modifier
                    .fillMaxWidth()
                    .shimmer(visible = uiState.profile == null),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                color = colorResource(R.color.black),
                fontSize = 12f.sp
            )

            // Comparing with == false means the chip appears only when the mobile number is known
            // to be unverified, so a null profile hides it. This chip uses 10sp text while the
            // other chips use 12sp.
            if(uiState.profile?.isLocalMobileNo == true && uiState.profile.hasMobileVerified() == false){
                Spacer(modifier = Modifier
                    .height(4.dp))
                DefaultLabel(
                    text = "Verify Mobile Number",
                    modifier = Modifier
                        .background(colorResource(R.color.grey5), RoundedCornerShape(30))
                        .shimmer(visible = uiState.profile == null)
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = colorResource(R.color.text_color_grey),
                    fontSize = 10f.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }


            // This chip shows for any account whose email is explicitly unverified, independent of
            // the mobile chip, so both chips can stack.
            if(uiState.profile?.hasEmailVerified() == false){
                Spacer(modifier = Modifier
                    .height(4.dp))
                DefaultLabel(
                    text = "Verify Email",
                    modifier = Modifier
                        .background(colorResource(R.color.grey5), RoundedCornerShape(30))
                        .shimmer(visible = uiState.profile == null)
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = colorResource(R.color.text_color_grey),
                    fontSize = 12f.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            // The pending chip can appear together with the verification chips above it. Each chip
            // has its own 4dp spacer, so stacked chips stay evenly spaced.
            if(uiState.profile?.isPendingAccount == true){
                Spacer(modifier = Modifier
                    .height(4.dp))
                DefaultLabel(
                    text = "For Approval",
                    modifier = Modifier
                        .background(colorResource(R.color.grey5), RoundedCornerShape(30))
                        .shimmer(visible = uiState.profile == null)
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    color = colorResource(R.color.text_color_grey),
                    fontSize = 12f.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        Spacer(modifier = Modifier
            .width(8.dp))

        // The launcher banner drawable serves as both placeholder and error image, so it covers a
        // missing or failing banner URL.
        val bannerPainter = rememberImagePainter(
            data = uiState.bannerEntity?.imageUrl,
            builder = {
                placeholder(R.drawable.ic_launcher_banner)
                error(R.drawable.ic_launcher_banner)
            }
        )

        // The shimmer here follows the profile's loading state, not the banner's, and uses the
        // theme's large shape.
        Image(painter = bannerPainter,
            contentDescription = null,
            modifier = Modifier
                .size(
                    width = 160.dp,
                    height = 104.41.dp
                )
                .shimmer(visible = uiState.profile == null, shape = Shapes.large)
        )
    }
}
