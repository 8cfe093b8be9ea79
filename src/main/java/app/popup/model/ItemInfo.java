package app.popup.model;

/** The account's info, as the account callbacks receive it. */
public class ItemInfo {
}
