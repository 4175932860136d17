/*
 * Holds a city's home page payload in three parts: a banner list, a card banner list and a store
 * card. Each part has a getter and no setter, and any part missing from the data stays null.
 */
package cn.tellazo.hbsj.data.response;

import java.io.Serializable;
import java.util.List;

/**
 * Home page data of a city.
 */
public class IndexResponse implements Serializable {

    private List<BannerResponse> banners;
    private List<CardBannersResponse> cardBanners;
    private StoreResponse store;

    public List<BannerResponse> getBanners() {
        return banners;
    }

    public List<CardBannersResponse> getCardBanners() {
        return cardBanners;
    }

    public StoreResponse getStore() {
        return store;
    }
}
