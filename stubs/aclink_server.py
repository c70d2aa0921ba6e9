#!/usr/bin/env python3
"""Stands in for the access-control server, answering from aclink_data.json on 127.0.0.1:8490."""
import json, os
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "aclink_data.json")))


def update_shake_open_door(cmd):
    DATA["shakeOpenDoor"][cmd["hardwareId"]] = cmd["shakeOpenDoor"]
    return 200, DATA["shakeOpenDoor"]


APIS = {
    "/listDoorAuths": lambda cmd: (200, DATA["doors"]),
    "/checkPrivilege": lambda cmd: (200, str(any(
        all(cmd.get(k) == v for k, v in p.items()) for p in DATA["privileges"])).lower()),
    "/listFacePhotos": lambda cmd: (200, DATA["facePhotos"]),
    "/updateShakeOpenDoor": update_shake_open_door,
}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        cmd = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        code, value = APIS[self.path](cmd)
        print("%s %s -> %d %s" % (self.path, json.dumps(cmd), code, json.dumps(value)), flush=True)
        body = json.dumps({"errorCode": code, "errorDescription": "OK", "response": value}).encode()
        self.send_response(200)
        self.end_headers()
        self.wfile.write(body)

    def log_message(self, *args):
        pass


ThreadingHTTPServer(("127.0.0.1", 8490), Handler).serve_forever()
