// Stand-in for the BLE library's BluetoothPeripheral (com.peripheral.ble.BluetoothPeripheral): holds a
// remote device's name, address, bond state and connection state.
package com.peripheral.ble;

public class BluetoothPeripheral {

    public enum BondState { NONE, BONDING, BONDED }

    public enum ConnectionState { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING }

    private final String name;
    private final String address;
    private final BondState bondState;
    private final ConnectionState state;

    public BluetoothPeripheral(String name, String address, BondState bondState, ConnectionState state) {
        this.name = name;
        this.address = address;
        this.bondState = bondState;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public BondState getBondState() {
        return bondState;
    }

    public ConnectionState getState() {
        return state;
    }
}
