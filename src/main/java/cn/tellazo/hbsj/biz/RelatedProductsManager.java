/*
 * Holds an in-memory list of related products together with a parallel list of their ids in one
 * singleton; each mutator updates both lists so the ids track the products. The getters return the
 * live lists.
 */
package cn.tellazo.hbsj.biz;

import android.text.TextUtils;

import cn.tellazo.hbsj.data.response.ProductResponse;

import java.util.ArrayList;
import java.util.List;

public class RelatedProductsManager {

    private List<ProductResponse> productResponses = new ArrayList<>();
    /**
     * Duplicates are allowed: adding the same product twice stores its id twice.
     */
    private List<String> ids = new ArrayList<>();
    private static final RelatedProductsManager ourInstance = new RelatedProductsManager();

    public static RelatedProductsManager getInstance() {
        return ourInstance;
    }

    private RelatedProductsManager() {
    }

    public void addProductResponse(ProductResponse productResponse) {
        productResponses.add(productResponse);
        ids.add(productResponse.getId());
    }

    public void removeProductResponse(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        // List.remove(Object) drops only the first equal id; the loop then drops the first product
        // with that id and returns at once, so the iterator is not used after the change.
        ids.remove(id);
        for (ProductResponse productResponse : productResponses) {
            if (id.equals(productResponse.getId())) {
                productResponses.remove(productResponse);
                return;
            }
        }
    }

    public List<ProductResponse> getProductResponses() {
        return productResponses;
    }

    /**
     * Replaces the products and rebuilds their ids.
     */
    public void setProductResponses(List<ProductResponse> productResponses) {
        // The elements are copied into the existing list, so later changes to the caller's list do
        // not affect this manager.
        this.productResponses.clear();
        this.productResponses.addAll(productResponses);
        ids.clear();
        for (ProductResponse productResponse : this.productResponses) {
            ids.add(productResponse.getId());
        }
    }

    public List<String> getProductResponseIds() {
        return ids;
    }

    public void clean() {
        ids.clear();
        productResponses.clear();
    }

}
