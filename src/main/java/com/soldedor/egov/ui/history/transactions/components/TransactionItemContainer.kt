/*
 * Draws one transaction-history card: a small round logo beside a column holding a title row
 * (status label, green dot, date) over a one-line message. All text, dates and images are
 * hard-coded and the function takes no parameters or state, so every call draws the same card.
 * Layout depends on modifier order and on weights that split the leftover width.
 */
package com.soldedor.egov.ui.history.transactions.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberImagePainter
import com.soldedor.egov.ui.components.DefaultLabel
import egov.app.R
import theme.ColorPalette

@Composable
fun TransactionItemContainer(){

    // The first padding comes before background and border, so it insets the whole card 20dp from
    // the parent's sides. The second padding comes after them, so it spaces the content inside the
    // border on start, top and end only, leaving no bottom padding.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .background(ColorPalette.CardBackground, shape = RoundedCornerShape(8.dp))
            .border(
                width = 1.dp,
                color = ColorPalette.CardBorder,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(start = 20.dp, top = 16.dp, end = 20.dp)
    ){

        // The offset moves the 20dp logo up by 1dp when drawn without changing how much space it
        // takes in the row.
        Image(
            painter = painterResource(id = R.drawable.logo_round),
            contentDescription = null,  // No description for decorative image
            modifier = Modifier
                .offset(y = (-1).dp)
                .size(20.dp)
        )

        Spacer(modifier = Modifier.width(16.dp))

        // Weight gives this column all the width left after the 20dp logo and the 16dp spacer.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
        ) {

            Row (
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ){

                // Weight lets the title fill the spare width, which pushes the dot and date to the
                // row's right end.
                DefaultLabel(
                    text = "Payment Successful",
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    color = Color.Black,
                    fontWeight = FontWeight.SemiBold
                )

                Spacer(modifier = Modifier.width(8.dp))

                // This dot loads its drawable through Coil's painter, while the logo above uses
                // painterResource.
                Image(
                    painter = rememberImagePainter(data = R.drawable.ic_dot_green),
                    contentDescription = null,
                    modifier = Modifier.size(7.dp)
                )

                Spacer(modifier = Modifier.width(10.dp))

                DefaultLabel(
                    text = "03/01/2024",
                    color = ColorPalette.SecondaryText,
                    fontSize = 12.sp
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            DefaultLabel(
                text = "You have successfully paid your Permit to Quezon City eLGU.",
                modifier = Modifier.fillMaxWidth(),
                color = ColorPalette.SecondaryText
            )
        }

    }

}
