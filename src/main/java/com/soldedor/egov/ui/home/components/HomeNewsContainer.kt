/*
 * Builds the home screen's news section: a divider, a heading row with an icon, a horizontally
 * scrolling strip of featured news cards, and a see-all image. It reads only uiState.featuredNews
 * and passes all navigation to the two callbacks. Tapping a card sends a route string built from
 * that item to onNavigateToNewsDetail, and tapping the final image calls onNavigateToAllNews.
 */
package com.soldedor.egov.ui.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.egov.ui.components.DefaultLabel
import com.soldedor.egov.ui.home.HomeUiState
import com.soldedor.egov.ui.news.components.FeaturedNewsItemContainer
import egov.app.R

@Composable
fun HomeNewsContainer(uiState: HomeUiState, onNavigateToNewsDetail: (String) -> Unit, onNavigateToAllNews: () -> Unit) {

    // Remembered so the strip keeps its scroll offset across recompositions; a fresh state on each
    // call would jump back to the first card.
    val scrollState: ScrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Spacer(modifier = Modifier.height(24.dp))

        Divider(
            color = Color(0xFFF2F2F2)
        )

        Spacer(modifier = Modifier.height(24.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // weight(1f) gives the text column all width left over after the icon, which pushes
            // the icon to the row's right edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                DefaultLabel(
                    text = "News and Articles",
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = Color.Black,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(2.dp))

                DefaultLabel(
                    text = "Latest updates and news",
                    modifier = Modifier.padding(horizontal = 20.dp),
                    color = Color.Black
                )
            }

            Image(
                painterResource(id = R.drawable.ic_infinity),
                contentDescription = null,
                modifier = Modifier.padding(end = 20.dp)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // This leading gap sits inside the scrolling row, so the first card lines up with the
            // heading's 20 dp padding but scrolls away with the cards.
            Spacer(modifier = Modifier.width(20.dp))

            // At most five cards are shown; a shorter list shows every item, and an empty list
            // leaves only the 20 dp and 4 dp spacers.
            uiState.featuredNews.take(5).forEach {

                // The route joins redirectUrl and id with a slash, so values "news" and "42" give
                // "news/42".
                FeaturedNewsItemContainer(it) { news ->

                    onNavigateToNewsDetail(news.redirectUrl + "/" + news.id)
                }

                Spacer(modifier = Modifier.width(16.dp))
            }

            // After the last card, its 16 dp spacer plus this 4 dp make 20 dp, matching the
            // leading gap.
            Spacer(modifier = Modifier.width(4.dp))
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Padding comes before clickable, so the tap area covers the image but not its 20 dp end
        // padding.
        Image(
            painterResource(id = R.drawable.ic_see_all_news),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 20.dp)
                .clickable { onNavigateToAllNews() }
        )
    }
}
