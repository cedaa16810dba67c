/*
 * Card list reply: the common gateway fields plus a cards array, each element mapped to Card with
 * its number, name, account and card-type ids and image URLs. Gson leaves cards null when the key
 * is absent, so check for null before iterating; a missing string field in a Card likewise reads
 * as null.
 */
package com.torratix.buscode.core.net.response;

import com.torratix.buscode.core.net.base.GatewayResponse;

import java.util.List;

/** QrCardService.list 的返回 */
public class CardListResponse extends GatewayResponse {

    private List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }

    public static class Card {
        private String cardNo;
        private String name;
        private String logoImgUrl;
        private String cardTypeId;
        private String accountType;
        private String cardTypeListImgUrl;

        public String getCardNo() {
            return cardNo;
        }

        public String getName() {
            return name;
        }

        public String getLogoImgUrl() {
            return logoImgUrl;
        }

        public String getCardTypeId() {
            return cardTypeId;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getCardTypeListImgUrl() {
            return cardTypeListImgUrl;
        }
    }
}
